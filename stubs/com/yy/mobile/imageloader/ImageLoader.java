// Stand-in for the host app's ImageLoader (maker SDK, not served): decodes drawable resources into BitmapDrawables and
// keeps a memory cache of drawables by key and image config.
package com.yy.mobile.imageloader;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.ImageConfig;

public final class ImageLoader {
    private static final LruCache<String, BitmapDrawable> CACHE =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    public static BitmapDrawable loadResource(int resId, ImageConfig config) {
        Resources resources = BasicConfig.getInstance().getAppContext().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config.bitmapConfig;
        return new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, resId, options));
    }

    public static BitmapDrawable getCachedDrawable(String key, ImageConfig config) {
        return CACHE.get(config.name + "/" + key);
    }

    public static void putCachedDrawable(String key, BitmapDrawable drawable, ImageConfig config) {
        CACHE.put(config.name + "/" + key, drawable);
    }
}

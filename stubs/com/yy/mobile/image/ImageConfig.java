// Stand-in for the host app's ImageConfig (maker SDK, not served): the pixel format images are decoded in; its name
// parts the ImageLoader cache.
package com.yy.mobile.image;

import android.graphics.Bitmap;

public final class ImageConfig {
    private static final ImageConfig SMALL_ARGB = new ImageConfig("smallARGB", Bitmap.Config.ARGB_8888);
    private static final ImageConfig BIG_ARGB = new ImageConfig("bigARGB", Bitmap.Config.ARGB_8888);

    public final String name;
    public final Bitmap.Config bitmapConfig;

    private ImageConfig(String name, Bitmap.Config bitmapConfig) {
        this.name = name;
        this.bitmapConfig = bitmapConfig;
    }

    public static ImageConfig smallARGBImageConfig() {
        return SMALL_ARGB;
    }

    public static ImageConfig bigARGBImageConfig() {
        return BIG_ARGB;
    }
}

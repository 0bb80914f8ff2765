/*
 * Holds bitmap helpers for cropping, converting a drawable to a bitmap, and checking image URLs by
 * extension. cropRoundBitmap draws a rounded-rectangle mask the same size as the source, then
 * passes the source and the mask to mixBitmaps, which combines them with the given Porter-Duff
 * mode. Both input bitmaps are recycled afterwards, and only the mixed result stays usable.
 */
package com.yy.mobile.plugin.dreamerlove.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.yy.mobile.util.log.Logger;

import java.util.regex.Pattern;

import tv.athena.util.common.BitmapUtils;

public class ImageUtils {
    /**
     * Used with matches(), so the whole string must end in one of these lowercase extensions;
     * "a/b.png" matches, while "a.png?x=1" and "a.PNG" do not.
     */
    private static final Pattern IMAGE_PATTERN = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");

    @Nullable
    public static Bitmap cropBitmap(Bitmap bitmap,
                                    int x,
                                    int y,
                                    int width,
                                    int height,
                                    boolean isRecycled) {
        Logger.debug("ImageUtils", "cropBitmap bitmap:%s width:%d height:%d x:%d y:%d", bitmap, width, height, x, y);
        // The isRecycled flag is passed on to BitmapUtils.clipBitmap unchanged, and the result may
        // be null.
        return BitmapUtils.clipBitmap(bitmap, x, y, width, height, isRecycled);
    }

    public static Bitmap cropRoundBitmap(@NonNull Bitmap sourceBitmap, int width, int height,
                                      int topLevel, int bottomLevel, int startLevel, int endLevel, PorterDuff.Mode mode) {
        Logger.debug("ImageUtils", "getCropBitmapDrawable bitmap:%s drawable width: %d height: %d", sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Bitmap maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // The four level arguments are used in order as the left, top, right and bottom of the
        // mask rectangle.
        RectF rectF = new RectF( topLevel,  bottomLevel,  startLevel,  endLevel);
        // 把圆角矩形画到画布上
        canvas.drawRoundRect(rectF, width, height, paint);
        Bitmap bitmap = mixBitmaps(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap, maskBitmap, mode);
        // The caller's source bitmap is recycled here, so the caller must not draw it after this
        // call.
        if (!sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            Logger.info("ImageUtils", "getCropBitmapDrawable sourceBitmap recycle");
        }
        if (!maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            Logger.info("ImageUtils", "getCropBitmapDrawable maskBitmap recycle");
        }
        return bitmap;
    }

    /**
     * The source is drawn first as the destination, and the mask is then drawn over it with the
     * given mode. The result therefore depends on which mode the caller chooses.
     */
    private static Bitmap mixBitmaps(int width, int height, Bitmap sourceBitmap, Bitmap maskBitmap, PorterDuff.Mode mode) {
        Logger.debug("ImageUtils", "getMixBitmap width = %d, height %d", width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(mode);
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, 0f, 0f, paint);
        // Clears the transfer mode once the mask is drawn, so the paint is left in its normal
        // state.
        paint.setXfermode(null);
        return bitmap;
    }

    public static Bitmap convertToBitmap(@NonNull Drawable drawable) {
        Logger.debug("ImageUtils", "convertToBitmapFromDrawable %s", drawable);
        return BitmapUtils.drawableToBitmap(drawable);
    }

    public static boolean isImageFile(String url) {
        // A null or whitespace-only URL counts as not an image without running the pattern.
        if (url == null || url.trim().length() == 0)
            return false;
        return IMAGE_PATTERN.matcher(url).matches();
    }
}

// Stand-in for the maker's BitmapUtils (maker SDK, not served): crops a bitmap, and draws a drawable into a bitmap.
package tv.athena.util.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {
    /** The given region of src, or null when it lies outside src; recycle frees src once copied. */
    public static Bitmap clipBitmap(Bitmap src, int x, int y, int width, int height, boolean recycle) {
        Bitmap clipped;
        try {
            clipped = Bitmap.createBitmap(src, x, y, width, height);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (recycle && clipped != src) {
            src.recycle();
        }
        return clipped;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }
}

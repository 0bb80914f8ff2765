/*
 * Shows the current image cropped into a circle, with an optional stroked ring around it. Every
 * image setter, size change and border-width change ends in updateShader. It turns the image into
 * a Bitmap, wraps it in a clamped BitmapShader, and recomputes the ring radius, the fill radius
 * and a centre-crop matrix. onDraw then only paints circles with the prepared Paints. The scale
 * type is pinned to CENTER_CROP: the getter always reports it and the setter rejects any other
 * value.
 */
package com.yy.mobile.plugin.dreamerlove.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.mobile.util.log.dot;

public class NormalCircleImageView extends AppCompatImageView {

    private static final ScaleType forcedScaleType = ScaleType.CENTER_CROP;

    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private final RectF innerRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint arcPaint = new Paint();
    private final RectF arcRect = new RectF();
    //抗锯齿与位图过滤
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private int borderColor = Color.BLACK;
    private int borderWidth = 0;

    //圆弧属性
    private int arcStartAngle = -135;
    private int arcSweepAngle = -160;

    private Bitmap sourceBitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float borderRadius;
    private float fillRadius;

    /**
     * initialized stays false while the superclass constructor runs, so an image set during that
     * call only raises pendingUpdate. Each constructor replays that update once this class's
     * Paints and rects exist.
     */
    private boolean initialized;
    private boolean pendingUpdate;
    private boolean drawArcs;

    public NormalCircleImageView(final Context context) {
        super(context);
        initialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    public NormalCircleImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This goes through super because this class's own setScaleType accepts CENTER_CROP
        // without passing it on.
        super.setScaleType(forcedScaleType);
        borderWidth = 0;
        borderColor = Color.BLACK;
        initialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    public NormalCircleImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        initialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return forcedScaleType;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Any value other than CENTER_CROP throws; CENTER_CROP itself is accepted and changes
        // nothing.
        if (scaleType != forcedScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        try {
            if (getDrawable() == null) {
                return;
            }

            canvas.setDrawFilter(drawFilter);
            //绘制底色（图片部分）
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, fillRadius, imagePaint);

            //绘制边框
            if (borderWidth != 0) {
                //绘制外圆
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);

                //绘制圆弧
                if (drawArcs) {
                    int cx = getWidth() / 2;
                    int cy = getHeight() / 2;
                    arcRect.set(cx - borderRadius, cy - borderRadius, cx + borderRadius, cy + borderRadius);
                    canvas.drawArc(arcRect, arcStartAngle, arcSweepAngle, false, arcPaint);
                    canvas.drawArc(arcRect, arcStartAngle - 180, arcSweepAngle, false, arcPaint);
                }
            }
        } catch (Throwable e) {
            dot.error("NormalCircleImageView",e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The radii and the crop matrix depend on the view size, so they are rebuilt whenever it
        // changes.
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        // An equal colour returns early. A new colour only needs the paint changed and a redraw,
        // not a rebuilt shader.
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(final int borderWidth) {
        // A new width changes the ring radius, the inner rect and the crop offset, so the whole
        // shader setup is rebuilt.
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        sourceBitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A null drawable gives a null sourceBitmap, so updateShader changes nothing, and onDraw
        // draws nothing because getDrawable() is null.
        sourceBitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        sourceBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * Returns a BitmapDrawable's own bitmap, or the second layer of a TransitionDrawable when that
     * layer is a BitmapDrawable. Otherwise it returns a new ARGB_8888 bitmap with the drawable
     * drawn into it. A failure while creating or drawing returns null, which makes updateShader
     * skip.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        if (drawable instanceof TransitionDrawable) {
            try {
                TransitionDrawable tDrawable = (TransitionDrawable) drawable;
                // Layer 1 is the layer a transition ends on. If it is not a BitmapDrawable, the
                // cast throws, the error is logged, and the drawable is rasterised below instead.
                Drawable endDrawable = tDrawable.getDrawable(1);
                return ((BitmapDrawable) endDrawable).getBitmap();
            } catch (Exception e) {
                dot.errorFormat("NormalCircleImageView","Get TransitionDrawable error.", e);
            }
        }

        Bitmap bitmap;

        try {
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // ColorDrawable, like any drawable without an intrinsic size (-1), gets a 1x1 bitmap
                // that the shader stretches.
                bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private void updateShader() {
        if (!initialized) {
            pendingUpdate = true;
            return;
        }

        if (sourceBitmap == null) {
            return;
        }

        // CLAMP repeats the edge pixels wherever the scaled image does not cover the circle.
        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(borderWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        // Integer division runs first: borderWidth 4 gives padding 6, and borderWidth 5 also gives
        // 6.
        float padding = borderWidth / 2 * 3;

        viewRect.set(0, 0, getWidth(), getHeight());
        // For a 100x100 view and borderWidth 4, borderRadius is (100 - 6) / 2 = 47. The inner rect
        // spans 4..96, so fillRadius is 46.
        borderRadius = Math.min((viewRect.height() - padding) / 2.0f, (viewRect.width() - padding) / 2.0f);
        innerRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);

        fillRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {

        float scale;
        float dx;
        float dy;

        // The matrix is reset to identity so no scale or offset carries over from an earlier
        // image.
        shaderMatrix.set(null);

        // This is the centre-crop test, written with cross products instead of a division. When
        // the bitmap is relatively wider than innerRect, it is scaled to the rect's height and
        // centred horizontally; otherwise it is scaled to the rect's width and centred vertically.
        // A 200x100 bitmap in a 100x100 rect gives scale 1 and dx -50.
        if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
            scale = innerRect.height() / (float) bitmapHeight;
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = innerRect.width() / (float) bitmapWidth;
            dx = 0;
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // borderWidth is added on both axes so the image lines up with innerRect, which starts
        // borderWidth in from the view's corner. With dx -50 and borderWidth 4, the x offset is
        // (int)(-49.5) + 4 = -45.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }
}

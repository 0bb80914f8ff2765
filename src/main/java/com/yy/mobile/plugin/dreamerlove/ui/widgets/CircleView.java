/*
 * Draws one anti-aliased circle centred in the view, with a colour, paint style and stroke width
 * set from outside. onSizeChanged caches the centre and half the smaller side. onDraw applies all
 * three settings to the single Paint on every frame, so each setter only stores its value and asks
 * for a redraw.
 */
package com.yy.mobile.plugin.dreamerlove.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.util.log.dot;

public class CircleView extends View {

    private Paint paint;
    private int centerX;
    private int centerY;
    private int outerRadius;
    private int color = Color.GRAY;
    private Paint.Style style = Paint.Style.STROKE;
    private float strokeWidth = 0f;

    public CircleView(Context context) {
        super(context);
        initPaint(context);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dot.info("CircleView","CircleView3");
        initPaint(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Each constructor creates the Paint here; colour, style and width reach it only in onDraw.
     */
    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setColor(color);
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onSizeChanged has run with a width of at least 2, because a width
        // of 0 or 1 gives centerX 0.
        if (centerX == 0 || paint == null) {
            return;
        }
        paint.setColor(color);
        paint.setStyle(style);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        dot.info("CircleView","onDraw centerX:" + centerX + "centerY:" + centerY +";outerRadius:" + outerRadius);
        // The radius is reduced by the stroke width: a 100x80 view with stroke 4 gives centre (50,
        // 40), outerRadius 40 and a drawn radius of 36.
        canvas.drawCircle(centerX, centerY, outerRadius - strokeWidth, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dot.info("CircleView","onSizeChanged");
        centerX = w / 2;
        centerY = h / 2;
        outerRadius = Math.min(w, h) / 2;
    }
}

/*
 * Draws a horizontal bar that fills percent of the view's width from the left edge. The fill uses
 * a linear gradient from startColor to a colour blended between startColor and endColor by
 * percent, so the far colour moves toward endColor as the bar grows. The gradient depends on the
 * view size and on percent, so setColors, setPercent and onSizeChanged each rebuild the shader.
 * onDraw only draws the filled rectangle.
 */
package com.tools.network.master.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.support.annotation.Keep;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulLineProgressView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept as an int and divided by 100F wherever it is used; nothing clamps it to 0-100.
     */
    private int percent;
    @ColorInt
    private int startColor = 0xFFFFFFFF;
    @ColorInt
    private int endColor = 0xFFFF0000;

    public ColorfulLineProgressView(Context context) {
        this(context, null);
    }

    public ColorfulLineProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulLineProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setColors(@ColorInt int start, @ColorInt int end) {
        startColor = start;
        endColor = end;
        // With the default white and red and percent 50, blendARGB gives about 0xFFFF7F7F, halfway
        // between the two.
        final int color = ColorUtils.blendARGB(startColor, endColor, percent / 100F);
        // Before layout getWidth() and getHeight() are 0. onSizeChanged replaces this shader once
        // the size is known. This method does not call invalidate, so the change shows on the next
        // draw.
        LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, color, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
    }

    /** percent between 0 and 100 */
    @Keep
    public void setPercent(int percent) {
        this.percent = percent;
        final int color = ColorUtils.blendARGB(startColor, endColor, percent / 100F);
        LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, color, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
        // Percent changes both the filled width and the shader, so a redraw is requested.
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final int color = ColorUtils.blendARGB(startColor, endColor, percent / 100F);
        // The gradient runs diagonally across the whole view, not just the filled part. MIRROR
        // reflects it past that span.
        LinearGradient gradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, color, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 300 px wide view at percent 40, the rectangle is (int) (300 * 0.4) = 120 px wide.
        // The cast drops any fraction.
        canvas.drawRect(0, 0, (int) (getWidth() * (percent / 100F)), getHeight(), paint);
    }
}

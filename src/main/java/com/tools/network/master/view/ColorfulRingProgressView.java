/*
 * Progress ring view. onSizeChanged fixes a square drawing rectangle and a sweep gradient around
 * its centre. onDraw rotates the canvas by rotation and draws an arc of percent. The loading
 * animator and setPercent each change one of those values and redraw.
 */
package com.tools.network.master.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.ColorInt;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.tools.network.master.util.NetworkUtils;

/**
 * Draws percent of a ring, shaded around from startColor to endColor. While loading, the ring
 * turns once a second; percent starts full, so it can be faded down afterwards.
 */
public class ColorfulRingProgressView extends View {
    /**
     * Stroked with round caps, so the arc's ends are rounded.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF ringRect = new RectF();
    private float percent = 100f;
    private float rotation;
    private ValueAnimator loadingAnimator;
    @ColorInt
    private int startColor = 0x0042A5F5;
    @ColorInt
    private int endColor = 0xFF42A5F5;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width is 4 dp in pixels, and onSizeChanged uses it to inset the ring.
        paint.setStrokeWidth(NetworkUtils.dpToPx(context, 4));
    }

    public void startLoading() {
        // A second call while loading is ignored, so only one animator ever drives rotation.
        if (loadingAnimator != null) return;
        loadingAnimator = ValueAnimator.ofFloat(0f, 360f);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.addUpdateListener(animation -> {
            // The angle runs from 0 to 360 each second and redraws every frame.
            rotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        loadingAnimator.start();
    }

    /**
     * Stops turning; the ring stays at its last angle.
     */
    public void stopLoading() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
            // Clearing the field lets a later startLoading build a new animator.
            loadingAnimator = null;
        }
    }

    /** percent between 0 and 100 */
    @Keep
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Keep
    public float getPercent() {
        return percent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The inset of half the stroke width keeps the stroke inside the view's bounds.
        final float inset = paint.getStrokeWidth() / 2f;
        // The ring uses the smaller side and is centred on the other. For example, a 200 × 100
        // view with no padding and an 8 px stroke gives a rect of 54, 4, 146, 96.
        final float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        final float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        final float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        ringRect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // The gradient is centred on the ring, and it starts at angle 0 like the arc, so rotating
        // the canvas turns both together.
        paint.setShader(new SweepGradient(ringRect.centerX(), ringRect.centerY(), startColor, endColor));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is stopped on detach so it does not keep repeating forever for a view that
        // is gone.
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // save and restore keep the rotation from carrying over into later drawing on the same
        // canvas.
        canvas.rotate(rotation, ringRect.centerX(), ringRect.centerY());
        // The sweep is proportional, for example 25 percent draws 90 degrees.
        canvas.drawArc(ringRect, 0, 360f * percent / 100f, false, paint);
        canvas.restore();
    }
}

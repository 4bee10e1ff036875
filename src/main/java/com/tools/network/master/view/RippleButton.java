/*
 * Draws a round, tappable label that animates for as long as it is attached to a window. A circle
 * outline dips to 95% of an inner radius and back. Then a ring grows from that inner radius out to
 * the view's edge while it fades. Each of these two animations starts the other when it ends, so
 * they loop. onSizeChanged sets the radii and center, and attributes or setText set the text.
 * Every draw reads the shared color field, which touches switch. Clicks reach the caller's
 * listener through one internal listener.
 */
package com.tools.network.master.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tools.network.master.R;
import com.tools.network.master.util.FontCache;
import com.tools.network.master.util.NetworkUtils;

public class RippleButton extends View {

    //整体颜色
    @ColorInt
    private static final int DEFAULT_COLOR = Color.YELLOW;
    @ColorInt
    private static final int PRESSED_COLOR = Color.WHITE;

    //内外半径
    private int innerRadius;
    private int outerRadius;
    //当前半径以及圆环半径
    private int currentRadius;
    /**
     * Radius of the fading ring; it is zero during the pulse, which makes drawRing skip the ring.
     */
    private int ringRadius;
    private float ringAlpha;
    //中心点
    private PointF center;
    //文字内容
    private String text;

    //入场动画
    private ValueAnimator pulseAnimator;
    //圆圈动画
    private ValueAnimator rippleAnimator;

    @ColorInt
    private int color = DEFAULT_COLOR;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Caller's listener, stored by the overridden setOnClickListener and called from
     * dispatchClick; it may be null.
     */
    private OnClickListener clickListener;

    public RippleButton(Context context) {
        this(context, null);
    }

    public RippleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        init(context);
    }

    /**
     * Reads the text attribute from the styled attributes; the TypedArray is recycled in finally
     * even if reading throws.
     */
    public void loadAttributes(AttributeSet attrs) {
        Resources.Theme theme = getContext().getTheme();
        // If text is absent, it stays null and drawLabel draws nothing.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.RippleButton, 0, 0);
        try {
            text = typedArray.getString(R.styleable.RippleButton_text);
        } finally {
            typedArray.recycle();
        }
    }

    private void init(Context context) {
        setupPaints(context);
        // View.setOnClickListener also marks the view clickable, so super.onTouchEvent turns taps
        // into clicks. The override below only stores the caller's listener, so this internal one
        // stays registered.
        super.setOnClickListener(this::dispatchClick);
    }

    //点击事件
    private void dispatchClick(View view) {
        // With no listener set, a click does nothing.
        if (null != clickListener) {
            clickListener.onClick(this);
        }
    }

    private void setupPaints(Context context) {
        textPaint.setColor(color);
        textPaint.setTextSize(NetworkUtils.spToPx(context, 42));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        ringPaint.setColor(color);
        ringPaint.setTextSize(NetworkUtils.spToPx(context, 22));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(NetworkUtils.dpToPx(context, 3));
        ringPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        drawRipple(canvas);
        drawRing(canvas);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setText(@StringRes int textId) {
        this.text = getContext().getString(textId);
        invalidate();
    }

    private void drawLabel(Canvas canvas) {
        final Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        final float top = fontMetrics.top;
        final float bottom = fontMetrics.bottom;

        // Centers the glyph box vertically, since top is negative and bottom positive: with height
        // 200, top -40 and bottom 10, the baseline is 100 + 20 - 5 = 115.
        int baseLineY = (int) (getHeight() / 2 - top / 2 - bottom / 2);

        // Color is reapplied on each draw, so a press shows on the next frame that the running
        // animations invalidate.
        textPaint.setColor(color);
        textPaint.setTypeface(FontCache.getMediumTypeface());
        if (this.text != null) {
            canvas.drawText(text, getWidth() / 2, baseLineY, textPaint);
        }
    }

    private void drawRipple(Canvas canvas) {
        ringPaint.setColor(color);
        // ringPaint is STROKE, so this draws an outline at currentRadius around the center set in
        // onSizeChanged.
        canvas.drawCircle(center.x, center.y, currentRadius, ringPaint);
    }

    private void drawRing(Canvas canvas) {
        if (ringRadius == 0 || ringAlpha == 0) return;
        // Example: ringAlpha 0.4 gives alpha (int) (0.4 * 255) = 102 on the current color.
        ringPaint.setColor(ColorUtils.setAlphaComponent(color, (int) (ringAlpha * 255)));
        canvas.drawCircle(center.x, center.y, ringRadius, ringPaint);
    }

    //动效以及执行顺序
    private void startPulse() {
        // Stops any running step first, and resets ringRadius to 0 so no ring shows while the
        // circle pulses.
        cancelAnimators();

        currentRadius = innerRadius;
        ringRadius = 0;

        // The scale factor dips to 0.95 and returns to 1 over 500 ms; the end of the pulse starts
        // the ripple.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.95f, 1f);
        pulseAnimator.setDuration(500);
        pulseAnimator.addUpdateListener(this::onPulseUpdate);
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startRipple();
            }
        });
        pulseAnimator.start();
    }

    //执行过程
    private void onPulseUpdate(ValueAnimator valueAnimator) {
        // Example: animated value 0.95 with innerRadius 80 gives currentRadius 76.
        currentRadius = (int) ((float) valueAnimator.getAnimatedValue() * innerRadius);
        ringRadius = 0;
        invalidate();
    }

    private void startRipple() {
        cancelAnimators();

        // The ring starts fully opaque and fades as it grows over 1500 ms; its end starts the next
        // pulse.
        ringAlpha = 1f;

        this.rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
        rippleAnimator.setDuration(1500);
        rippleAnimator.addUpdateListener(this::onRippleUpdate);
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startPulse();
            }
        });
        rippleAnimator.start();
    }

    private void onRippleUpdate(ValueAnimator valueAnimator) {
        // Example: inner 80, outer 100 and value 0.5 give ringRadius 90 and ringAlpha 0.5; at
        // value 1 the ring reaches the edge fully transparent.
        ringAlpha = 1f - (float) valueAnimator.getAnimatedValue();
        ringRadius = (int) (innerRadius
                + (outerRadius - innerRadius) * (float) valueAnimator.getAnimatedValue());
        invalidate();
    }

    private void stopAnimations() {
        // Without their listeners, the canceled animators start no further pulse or ripple.
        if (pulseAnimator != null) pulseAnimator.removeAllListeners();
        if (rippleAnimator != null) rippleAnimator.removeAllListeners();
        cancelAnimators();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Does not call super, so the internal dispatchClick stays the view's real click listener.
        this.clickListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPulse();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // White while pressed, then back to the default on up, cancel or outside;
        // super.onTouchEvent still runs so that the click is detected.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                color = PRESSED_COLOR;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                color = DEFAULT_COLOR;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setOnTouchListener(null);
        stopAnimations();
    }

    private void cancelAnimators() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Example: w 200 and h 250 give outerRadius 100, innerRadius 80 and center (100, 125), so
        // the ring stops at the shorter side.
        outerRadius = Math.min(w, h) / 2;
        innerRadius = (int) (outerRadius * 0.8f);
        center = new PointF(w / 2, h / 2);
    }
}

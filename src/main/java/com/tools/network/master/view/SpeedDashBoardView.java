/*
 * Draws a 270-degree speed dial: a gray track, a gradient progress arc with a faint inner glow,
 * nine tick labels and a needle. All of these are drawn around the view's center, using geometry
 * set in onSizeChanged. setSpeedValue maps a speed onto the uneven tick scale as sweepAngle, which
 * drives the progress arc, the glow and the needle angle. startAnimation runs an intro chain of
 * ARC, NEEDLE, TICKS and DONE, where each step's animator starts the next one when it ends. In
 * onDraw, animState picks which parts are drawn, and the optional listener is told each time the
 * state changes.
 */
package com.tools.network.master.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.annotation.ColorInt;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.tools.network.master.util.FontCache;
import com.tools.network.master.util.NetworkUtils;

public class SpeedDashBoardView extends View {

    //动画以及总体变量
    private static final int SWEEP_ANGLE = 270;
    /**
     * Drawn length of the track: it grows to SWEEP_ANGLE during ARC and is held there in every
     * later state.
     */
    private float arcAngle = 0f;

    private RectF outerArc;
    private RectF innerArc;

    private int strokeWidth;
    private int scaleRadius;
    /**
     * Half the view width; onDraw translates the canvas by it on both axes, so all drawing
     * coordinates are relative to the center.
     */
    private int center;

    private int viewWidth;
    private int viewHeight;

    //圆环总颜色
    private int trackColor = Color.parseColor("#ff424242");

    //刻度数组
    private float[] tickValues = new float[]{0, 2, 5, 10, 25, 50, 75, 150, 300};
    //刻度颜色
    private int activeTickColor = Color.WHITE;
    private int inactiveTickColor = Color.GRAY;

    //指针透明度
    private int needleAlpha = 0;

    //网速
    private float speedValue;
    /**
     * Degrees from 0 to SWEEP_ANGLE that speedValue maps to on the tick scale.
     */
    private float sweepAngle;

    //圆环画笔
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * progressPaint and glowPaint both get their sweep gradient from setGradientColors.
     */
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //刻度文字画笔
    private Paint tickTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //指针画笔
    private Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //动画
    private ValueAnimator animator;
    /**
     * Current step of the tick animation, counting from 0 up to twice the number of ticks.
     */
    private float animatedTick;
    private AnimationListener animListener;

    //渐变色
    @ColorInt
    private int startColor = Color.CYAN;

    @ColorInt
    private int endColor = Color.BLUE;

    @AnimState
    private int animState = AnimState.IDLE;

    /**
     * Intro phases in the order startAnimation runs them; IDLE is the state before the first
     * start.
     */
    public @interface AnimState {
        int IDLE = 0;
        int ARC = 1;
        int NEEDLE = 2;
        int TICKS = 3;
        int DONE = 4;
    }

    public interface AnimationListener {
        void onAnimUpdate(@AnimState int state);
    }

    public SpeedDashBoardView(Context context) {
        this(context, null);
    }

    public SpeedDashBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedDashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化
    private void init(Context context) {
        //宽度
        strokeWidth = NetworkUtils.dpToPx(context, 16);
        setupPaints();
    }

    //初始化画笔
    private void setupPaints() {
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(strokeWidth);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        setGradientColors(startColor, endColor);

        tickTextPaint.setColor(Color.WHITE);
        tickTextPaint.setTypeface(FontCache.getRegularTypeface());
        tickTextPaint.setTextAlign(Paint.Align.LEFT);
        tickTextPaint.setTextSize(NetworkUtils.spToPx(getContext(), 12));

        needlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(center, center);

        //绘制内容
        switch (animState) {
            // ARC: only the track is drawn while arcAngle grows. IDLE draws nothing.
            case AnimState.ARC:
                drawTrack(canvas);
                break;
            case AnimState.NEEDLE:
                arcAngle = SWEEP_ANGLE;
                drawTrack(canvas);
                drawNeedle(canvas);
                break;
            case AnimState.TICKS:
                arcAngle = SWEEP_ANGLE;
                drawTrack(canvas);
                drawTicks(canvas);
                drawNeedle(canvas);
                break;
            case AnimState.DONE:
                arcAngle = SWEEP_ANGLE;
                drawTrack(canvas);
                drawGlow(canvas);
                drawProgress(canvas);
                drawTicks(canvas);
                drawNeedle(canvas);
                break;
        }

        //编辑模式词加载
        if (isInEditMode()) {
            arcAngle = SWEEP_ANGLE;
            animState = AnimState.DONE;
            drawTrack(canvas);
            drawGlow(canvas);
            drawProgress(canvas);
            drawTicks(canvas);
            drawNeedle(canvas);
        }
    }

    //圆环背景
    private void drawTrack(Canvas canvas) {
        // Arcs start at 135 degrees (lower left, with angles measured clockwise from the positive
        // x axis) and sweep clockwise. A full 270 degrees ends at 45 (lower right), which leaves
        // the gap at the bottom.
        canvas.drawArc(outerArc, 135, arcAngle, false, trackPaint);
    }

    private void drawGlow(Canvas canvas) {
        // The glow uses innerArc, one stroke width inside the progress arc.
        canvas.drawArc(innerArc, 135, sweepAngle, false, glowPaint);
    }

    private void drawProgress(Canvas canvas) {
        canvas.drawArc(outerArc, 135, sweepAngle, false, progressPaint);
    }

    //绘制指针
    private void drawNeedle(Canvas canvas) {
        canvas.save();
        //根据后去带的网卡数值大小,数值变化,指针所在位置也会发生变化
        canvas.rotate(sweepAngle + 45 - 180);

        Path path = new Path();
        int tipWidth = NetworkUtils.dpToPx(getContext(), 7);
        int hubWidth = NetworkUtils.dpToPx(getContext(), 15);

        // A trapezoid hubWidth wide at the hub, tipWidth wide at the tip and scaleRadius long. It
        // is built around (center, center) and then shifted back so the hub sits at the origin.
        path.moveTo(this.center - hubWidth / 2, this.center);
        path.lineTo(this.center - tipWidth / 2, this.center - scaleRadius);
        path.lineTo(this.center + tipWidth / 2, this.center - scaleRadius);
        path.lineTo(this.center + hubWidth / 2, this.center);
        path.close();

        path.offset(-this.center, -this.center);
        // needleAlpha stays 0 until the NEEDLE phase fades it in.
        needlePaint.setAlpha(needleAlpha);
        canvas.drawPath(path, needlePaint);
        canvas.restore();
    }

    //绘制刻度
    private void drawTicks(Canvas canvas) {
        canvas.save();

        // Rotating by -135 puts a label drawn straight up at the arc start. Each label then turns
        // by gap, 270 / 8 = 33.75 degrees, so label i sits where sweepAngle equals i * 33.75.
        canvas.rotate(-135, 0, 0);
        final float gap = (float) SWEEP_ANGLE / (tickValues.length - 1);
        int tickPadding = NetworkUtils.dpToPx(getContext(), 8);

        // y is just inside the track near the top edge; offsetY moves each label a further 30 px
        // inward plus half the text height.
        int y = -viewHeight / 2 + tickPadding + strokeWidth;
        Paint.FontMetrics fontMetrics = tickTextPaint.getFontMetrics();
        float fontTop = fontMetrics.top;
        float fontBottom = fontMetrics.bottom;
        for (int i = 0; i < tickValues.length; i++) {
            canvas.save();

            canvas.rotate(gap * i, 0, 0);
            String tickText = String.valueOf((int) tickValues[i]);
            final int offsetY = (int) (y + 30 + (fontBottom - fontTop) / 2);

            //文本颜色
            if(tickValues[i] < speedValue){
                tickTextPaint.setColor(activeTickColor);
            }else{
                tickTextPaint.setColor(inactiveTickColor);
            }

            if (animState == AnimState.DONE) {
                // Shifting left by half the measured width centers each label on the rotated
                // vertical axis.
                canvas.drawText(tickText, -measureLabel(tickTextPaint, tickText) / 2, offsetY, tickTextPaint);
            } else if (animState == AnimState.TICKS) {
                // In the first half of TICKS, labels 0 to animatedTick appear one by one in gray.
                // In the second half, all labels show and one white highlight moves along them:
                // animatedTick 12 lights index 12 % 9 = 3.
                if (animatedTick < tickValues.length) {
                    if (animatedTick >= i) {
                        tickTextPaint.setColor(inactiveTickColor);
                        canvas.drawText(tickText, -measureLabel(tickTextPaint, tickText) / 2, offsetY, tickTextPaint);
                    }
                } else {
                    if (i == animatedTick % tickValues.length) {
                        tickTextPaint.setColor(activeTickColor);
                    } else {
                        tickTextPaint.setColor(inactiveTickColor);
                    }
                    canvas.drawText(tickText,
                            -measureLabel(tickTextPaint, tickText) / 2, offsetY,
                            tickTextPaint);
                }
            }
            canvas.restore();
        }
        canvas.restore();
    }

    private float measureLabel(Paint paint, String label) {
        // An empty or null label measures 0 without calling measureText.
        return TextUtils.isEmpty(label) ? 0 : paint.measureText(label);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.viewWidth = w;
        this.viewHeight = h;
        // The center comes from the width alone and is used for both axes through the translate in
        // onDraw.
        this.center = viewWidth / 2;

        //圆环
        outerArc = new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
        outerArc.offset(-center, -center);

        innerArc = new RectF(outerArc);
        innerArc.inset(strokeWidth, strokeWidth);

        //刻度
        scaleRadius = center - strokeWidth * 2 - NetworkUtils.dpToPx(getContext(), 16);
        Shader shader = new LinearGradient(0, 0, 0, -scaleRadius, Color.BLACK, Color.LTGRAY, Shader.TileMode.CLAMP);
        needlePaint.setShader(shader);
    }

    /*
    渐变颜色
     */

    public void setGradientColors(@ColorInt int start, @ColorInt int end) {
        this.startColor = start;
        this.endColor = end;
        // Rotating the sweep gradient by 90 degrees starts it at the bottom, so its seam falls in
        // the dial's gap. The color then runs from start at the arc's beginning to end at its
        // finish.
        SweepGradient sweepGradient = new SweepGradient(0, 0, new int[]{start, end}, null);
        Matrix matrix = new Matrix();
        matrix.preRotate(90, 0, 0);
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);

        glowPaint.setShader(sweepGradient);
        // The glow shares the shader but is drawn at alpha 7 of 255, so it is barely visible.
        glowPaint.setAlpha(7);
    }

    /*
    网速绑定
     */

    @Keep
    public void setSpeedValue(float speed) {
        // Stores the speed, recomputes sweepAngle and redraws; @Keep stops code shrinking from
        // removing or renaming this method.
        this.speedValue = speed;
        updateSweepAngle();
        invalidate();
    }

    //更新角度
    private void updateSweepAngle() {
        // Walks down from the top tick to the highest tick at or below the speed, then
        // interpolates linearly inside that segment of 270 / 8 = 33.75 degrees. Example: speed 40
        // lies between 25 (index 4) and 50, giving (40 - 25) / 25 * 33.75 + 4 * 33.75 = 155.25. A
        // speed of exactly 300 gives 270, speeds above 300 are pinned at 270, and negative speeds
        // give 0.
        int index = tickValues.length - 1;
        final float degreePerTick = (float) SWEEP_ANGLE / index;

        if (speedValue > tickValues[index]) {
            sweepAngle = SWEEP_ANGLE;
        } else if (speedValue >= tickValues[--index]) {
            sweepAngle = ((speedValue - tickValues[index]) / (tickValues[index + 1] - tickValues[index]))
                    * degreePerTick + (index * degreePerTick);
        } else if (speedValue >= tickValues[--index]) {
            sweepAngle = ((speedValue - tickValues[index]) / (tickValues[index + 1] - tickValues[index]))
                    * degreePerTick + (index * degreePerTick);
        } else if (speedValue >= tickValues[--index]) {
            sweepAngle = ((speedValue - tickValues[index]) / (tickValues[index + 1] - tickValues[index]))
                    * degreePerTick + (index * degreePerTick);
        } else if (speedValue >= tickValues[--index]) {
            sweepAngle = ((speedValue - tickValues[index]) / (tickValues[index + 1] - tickValues[index]))
                    * degreePerTick + (index * degreePerTick);
        } else if (speedValue >= tickValues[--index]) {
            sweepAngle = ((speedValue - tickValues[index]) / (tickValues[index + 1] - tickValues[index]))
                    * degreePerTick + (index * degreePerTick);
        } else if (speedValue >= tickValues[--index]) {
            sweepAngle = ((speedValue - tickValues[index]) / (tickValues[index + 1] - tickValues[index]))
                    * degreePerTick + (index * degreePerTick);
        } else if (speedValue >= tickValues[--index]) {
            sweepAngle = ((speedValue - tickValues[index]) / (tickValues[index + 1] - tickValues[index]))
                    * degreePerTick + (index * degreePerTick);
        } else if (speedValue >= tickValues[--index]) {
            sweepAngle = ((speedValue - tickValues[index]) / (tickValues[index + 1] - tickValues[index]))
                    * degreePerTick + (index * degreePerTick);
        } else {
            sweepAngle = 0;
        }
        invalidate();
    }

    public float getSpeedValue() {
        return speedValue;
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Without its listener, the canceled step starts no next step.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public void startAnimation(AnimationListener l) {
        this.animListener = l;
        // Restarting cancels any running step without chaining to its next step, because
        // cancelAnimator removes the listeners first.
        cancelAnimator();
        animState = AnimState.ARC;
        if (animListener != null) {
            animListener.onAnimUpdate(animState);
        }
        // ARC step: the track angle grows from 0 to 270 over 600 ms.
        animator = ValueAnimator.ofFloat(0, SWEEP_ANGLE);
        animator.setDuration(600);
        animator.addUpdateListener(this::onArcUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startNeedleFade();
            }
        });
        animator.start();
    }

    private void onArcUpdate(ValueAnimator valueAnimator) {
        arcAngle = (float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    private void startNeedleFade() {
        cancelAnimator();
        animState = AnimState.NEEDLE;
        if (animListener != null) {
            animListener.onAnimUpdate(animState);
        }
        arcAngle = SWEEP_ANGLE;
        // NEEDLE step: needleAlpha rises from 0 to 255 over 400 ms.
        animator = ValueAnimator.ofInt(0, 255);
        animator.setDuration(400);
        animator.addUpdateListener(this::onNeedleAlphaUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startTickAnimation();
            }
        });
        animator.start();
    }

    private void onNeedleAlphaUpdate(ValueAnimator valueAnimator) {
        needleAlpha = (int) valueAnimator.getAnimatedValue();
        invalidate();
    }

    //刻度动画
    private void startTickAnimation() {
        cancelAnimator();

        animatedTick = 0;

        animState = AnimState.TICKS;
        if (animListener != null) {
            animListener.onAnimUpdate(animState);
        }
        arcAngle = SWEEP_ANGLE;

        // TICKS step: counts from 0 to 18 over 1500 ms; the first nine steps reveal the labels and
        // the remaining steps move the highlight.
        animator = ValueAnimator.ofInt(0, tickValues.length * 2);
        animator.setDuration(1500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this::onTickUpdate);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // From DONE on, onDraw also draws the progress arc and glow for the current speed.
                animState = AnimState.DONE;
                if (animListener != null) {
                    animListener.onAnimUpdate(animState);
                }
                invalidate();
            }
        });
        animator.start();
    }

    private void onTickUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        // Redraws only when the integer step changes, not on every animation frame.
        if (animatedTick != value) {
            animatedTick = value;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach, later state changes reach no listener.
        animListener = null;
    }
}

/*
 * Draws a score gauge on a 210° arc that runs over the top of the view. onDraw layers a faint thin
 * outer arc, a wide inner band, fine ticks, alternating labels, a "BETA" caption with the current
 * number, and a pointer arc that ends in a bitmap marker. setValue maps a score to the pointer's
 * sweep angle and shows it at once. setSesameValues stores the same mapping as a target, and
 * startAnimation then animates the sweep and the displayed number toward it. onSizeChanged must
 * run before the first draw because it builds the rectangles that the draw methods use.
 */
package com.tools.network.master.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.tools.network.master.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewCreditSesameView extends View {

    /**
     * Angles run clockwise from 3 o'clock. Starting at 165° and sweeping 210° ends at 15°, so the
     * arc reaches 15° below horizontal on each side.
     */
    private static final float START_ANGLE = 165F;
    private static final float SWEEP_ANGLE = 210f;
    private static final int MARGIN = 20;

    private int defaultSize;
    private int centerX;
    private int width;
    private int height;
    private Paint arcPaint;
    private Paint progressPaint;
    private Paint centerTextPaint;
    private Paint minorTickPaint;
    private Paint tickPaint;

    private Paint bitmapPaint;
    private Paint labelPaint;
    private Paint pointerPaint;
    private RectF outerRect;
    private RectF innerRect;
    private RectF arcRect;

    /**
     * Number drawn in the centre. startAnimation counts it toward score.
     */
    private int displayValue = 0;
    private int score = 950;
    /**
     * Current pointer sweep. The pointer is hidden while it is 0.
     */
    private float sweepAngle = 0f;
    /**
     * End value for startAnimation, set by setSesameValues.
     */
    private float targetSweep = SWEEP_ANGLE;
    private int ringPadding;
    private String level = "";
    private String time = "";
    private Matrix pointerMatrix;
    private float[] pointPos;
    private float[] pointTan;
    private Bitmap pointerBitmap;

    /**
     * Eleven entries, with numbers and level words alternating. drawLabels places them 21° apart
     * across the 210° arc.
     */
    String[] scaleLabels =
            {
                    "350", "较差", "550", "中等", "600", "良好", "650", "优秀", "700", "极好", "950"
            };

    public NewCreditSesameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    public NewCreditSesameView(Context context) {
        this(context, null);
    }

    public NewCreditSesameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints() {
        // Size used when the parent leaves it open. For example, 250 dp is 750 px at density 3.
        defaultSize = dpToPx(250);
        ringPadding = dpToPx(14);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStrokeWidth(8f);
        arcPaint.setColor(0xFFFFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAlpha(80);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(30f);
        progressPaint.setColor(0xFFFFFFFF);
        progressPaint.setAlpha(80);
        progressPaint.setStyle(Paint.Style.STROKE);

        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setColor(0xFFFFFFFF);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);

        minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorTickPaint.setStrokeWidth(4f);
        minorTickPaint.setStyle(Paint.Style.STROKE);
        minorTickPaint.setColor(0xFFFFFFFF);
        minorTickPaint.setAlpha(120);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(1f);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(0xFFFFFFFF);
        tickPaint.setAlpha(130);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(30f);
        labelPaint.setColor(0xFFFFFFFF);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setStrokeWidth(8f);
        pointerPaint.setColor(0xFFFFFFFF);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_circle);
        pointPos = new float[2];
        pointTan = new float[2];
        pointerMatrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthsize = measureDimension(widthMeasureSpec, defaultSize);
        int heightsize = measureDimension(heightMeasureSpec, defaultSize);
        setMeasuredDimension(widthsize, heightsize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        centerX = width / 2;
        // arcRect has the same bounds as outerRect, so the pointer runs along the thin outer arc.
        outerRect = new RectF(MARGIN, MARGIN, width - MARGIN, height - MARGIN);
        innerRect = new RectF(ringPadding + MARGIN, ringPadding + MARGIN, width - MARGIN - ringPadding,
                height - MARGIN - ringPadding);
        arcRect = new RectF(MARGIN, MARGIN, width - MARGIN, height - MARGIN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order sets stacking: ticks and labels go over the arcs, and the pointer is drawn last so
        // it stays on top.
        drawOuterArc(canvas);
        drawInnerArc(canvas);
        drawTicks(canvas);
        drawLabels(canvas);
        drawCenterText(canvas);
        drawPointer(canvas);
    }

    private void drawTicks(Canvas canvas) {
        canvas.save();
        // Rotating the 12 o'clock line by -105° puts it at 165°, the arc's start. The pivot uses
        // centerX for both coordinates, which is the centre only while the view is square.
        canvas.rotate(-105, centerX, centerX);
        // The ticks span the 30 px progress stroke around innerRect. For example, with
        // ringPadding 42 they run from y = 46 to 76.
        int tickTop = (int) (MARGIN + ringPadding - progressPaint.getStrokeWidth() / 2 - 1);
        int tickBottom = (int) (tickTop + progressPaint.getStrokeWidth());
        // 36 ticks with 35 gaps of 6° cover 210°, matching SWEEP_ANGLE.
        for (int i = 0; i <= 35; i++) {
            canvas.drawLine(centerX, tickTop, centerX, tickBottom, tickPaint);
            canvas.rotate(360 / 60, centerX, centerX);
        }
        canvas.restore();
    }

    private void drawPointer(Canvas canvas) {
        // The path is rebuilt on every draw from the current sweepAngle, so animation steps move
        // the pointer's end.
        Path path = new Path();
        path.addArc(arcRect, START_ANGLE, sweepAngle);
        PathMeasure measure = new PathMeasure(path, false);
        // Reads the position at the end of the path, which is the pointer tip.
        measure.getPosTan(measure.getLength(), pointPos, pointTan);
        pointerMatrix.reset();
        // Offsets by half the bitmap size so that the bitmap is centred on the tip.
        pointerMatrix.postTranslate(pointPos[0] - pointerBitmap.getWidth() / 2, pointPos[1]
                - pointerBitmap.getHeight() / 2);
        canvas.drawPath(path, pointerPaint);

        // With a sweep of 0 the path is empty, so the marker bitmap and dot are skipped.
        if (sweepAngle == 0) {
            return;
        }
        canvas.drawBitmap(pointerBitmap, pointerMatrix, bitmapPaint);

        bitmapPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(pointPos[0], pointPos[1], 8f, bitmapPaint);
    }

    private void drawCenterText(Canvas canvas) {
        // The paint is shared by both texts, so the size is reset on each draw. The number's size
        // and STROKE style are set afterwards, so it is drawn as an outline.
        centerTextPaint.setTextSize(30f);
        canvas.drawText("BETA", centerX, centerX - 130f, centerTextPaint);
        centerTextPaint.setTextSize(200f);
        centerTextPaint.setStyle(Paint.Style.STROKE);
        canvas.drawText(String.valueOf(displayValue), centerX, centerX + 70f, centerTextPaint);
    }

    private void drawLabels(Canvas canvas) {
        canvas.save();
        canvas.rotate(-105, centerX, centerX);
        int tickTop = (int) (MARGIN + ringPadding - progressPaint.getStrokeWidth() / 2 - 1);
        int tickBottom = (int) (tickTop + progressPaint.getStrokeWidth());
        // i runs from 1 to 11 and reads scaleLabels[i - 1]. Odd i is each number label, which gets
        // a heavier tick. 10 turns of 21° span 210°.
        for (int i = 1; i < 12; i++) {
            if (i % 2 != 0) {
                canvas.drawLine(centerX, tickTop, centerX, tickBottom, minorTickPaint);
            }
            //绘制字体
            float labelWidth = labelPaint.measureText(scaleLabels[i - 1]);
            // The label is centred on the rotated tick line, 40 px inside the tick's inner end, so
            // it follows the arc.
            canvas.drawText(scaleLabels[i - 1], centerX - labelWidth / 2.0f, tickBottom + 40f, labelPaint);

            canvas.rotate(21, centerX, centerX);
        }
        canvas.restore();
    }

    private void drawInnerArc(Canvas canvas) {
        canvas.drawArc(innerRect, START_ANGLE, SWEEP_ANGLE, false, progressPaint);
    }

    private void drawOuterArc(Canvas canvas) {
        canvas.drawArc(outerRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
    }

    /**
     * Picks a size from the spec: AT_MOST caps defaultSize at the limit, EXACTLY takes the spec
     * size, and any other mode keeps defaultSize. For example, wrap_content with a 1080 px limit
     * and a 750 px default gives 750.
     */
    public int measureDimension(int measureSpec, int defaultSize) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        int resultSize = defaultSize;
        switch (mode) {
            case MeasureSpec.AT_MOST:
                resultSize = Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
                break;
        }
        return resultSize;
    }

    /**
     * Only sets the target. Call startAnimation to move the pointer. Each band maps linearly with
     * its own offset, for example 600 to 83°, 650 to 125°, 700 to 168° and 950 to 210°.
     */
    public void setSesameValues(int mScore) {
        if (mScore <= 350) {
            score = mScore;
            targetSweep = 0;
            level = "信用较差";
            time = "评估时间:" + getCurrentTime();

        } else if (mScore <= 550) {//351-550
            score = mScore;
            // The product is an int and the division is in float. For example, 450 gives 8000 /
            // 400f + 2 = 22°.
            targetSweep = 80 * (score - 350) / 400f + 2f;
            level = "信用较差";
            time = "评估时间:" + getCurrentTime();

        } else if (mScore <= 700) {//551-700
            score = mScore;
            // Within 551-700, this test sends 551-600 to the else branch and 601-700 inside.
            if (score <= 550 || score > 600) {
                if (score > 600 && score <= 650) {
                    level = "信用良好";
                    targetSweep = 120 * (score - 550) / 150f + 45f;
                } else {
                    level = "信用优秀";
                    targetSweep = 120 * (score - 550) / 150f + 48f;
                }
            } else {
                level = "信用中等";
                targetSweep = 120 * (score - 550) / 150f + 43f;
            }
            time = "评估时间:" + getCurrentTime();

        } else if (mScore <= 950) { // 701-950
            score = mScore;
            targetSweep = 40 * (score - 700) / 250f + 170f;
            level = "信用极好";
            time = "评估时间:" + getCurrentTime();

        } else {
            // Above 950 the target is 240°, beyond the 210° track, and score, level and time keep
            // their previous values.
            targetSweep = 240f;
        }
    }

    /**
     * Uses the same mapping as setSesameValues but applies it straight to sweepAngle and the
     * displayed number, with no animation.
     */
    public void setValue(int mScore) {
        if (mScore <= 350) {
            score = mScore;
            sweepAngle = 0;
            level = "信用较差";
            time = "评估时间:" + getCurrentTime();

        } else if (mScore <= 550) {//351-550
            score = mScore;
            sweepAngle = 80 * (score - 350) / 400f + 2f;
            level = "信用较差";
            time = "评估时间:" + getCurrentTime();

        } else if (mScore <= 700) {//551-700
            score = mScore;
            if (score <= 550 || score > 600) {
                if (score > 600 && score <= 650) {
                    level = "信用良好";
                    sweepAngle = 120 * (score - 550) / 150f + 45f;
                } else {
                    level = "信用优秀";
                    sweepAngle = 120 * (score - 550) / 150f + 48f;
                }
            } else {
                level = "信用中等";
                sweepAngle = 120 * (score - 550) / 150f + 43f;
            }
            time = "评估时间:" + getCurrentTime();

        } else if (mScore <= 950) { // 701-950
            score = mScore;
            sweepAngle = 40 * (score - 700) / 250f + 170f;
            level = "信用极好";
            time = "评估时间:" + getCurrentTime();

        } else {
            sweepAngle = 240f;
        }
        // For scores above 950, score was not updated, so the previous score is shown.
        displayValue = score;
        invalidate();
    }

    /**
     * Starts two 500 ms animators together. One eases the sweep from its current value to
     * targetSweep, and the other counts displayValue linearly to score. Each step posts a redraw.
     */
    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(sweepAngle, targetSweep);//第二个参数是数据最终稳定的值
        animator.setInterpolator(new AccelerateDecelerateInterpolator());   //加速器

        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();  //获取每次变化后的值

                postInvalidate();
            }
        });
        animator.start();
        ValueAnimator countAnimator = ValueAnimator.ofInt(displayValue, score);
        countAnimator.setDuration(500);
        countAnimator.setInterpolator(new LinearInterpolator());

        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                displayValue = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        countAnimator.start();
    }

    public int dpToPx(int dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 250 dp at density
        // 2.75 is 687.5 + 0.5, giving 688.
        return (int) (dpValue * scale + 0.5f);
    }

    public String getCurrentTime() {
        // Formats the current date as year, month and day separated by colons, in the default time
        // zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd");//设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }
}

/*
 * Image view whose height is forced to its width divided by aspectRatio. onMeasure replaces the
 * parent's height spec with an exact one derived from the width spec, and the rest of measuring is
 * left to the image view.
 */
package com.tools.network.master.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.tools.network.master.R;

public class RatioImageView extends AppCompatImageView {
    private static final float DEFAULT_RATIO = 1.91F;
    private float aspectRatio = DEFAULT_RATIO;

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Reads aspectRatio and defaults to 1, so with no attributes set the image is square.
        aspectRatio = a.getFloat(R.styleable.RatioImageView_aspectRatio, 1F);
        a.recycle();
    }

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With ratio 1.91, a 382 px width gives (int) (382 / 1.91) = 200 px. Because the height is
        // EXACTLY, the parent's height limit is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec
                .getSize(widthMeasureSpec) / aspectRatio), MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // The new ratio takes effect at the next measure pass. This method only requests a redraw.
        invalidate();
    }
}

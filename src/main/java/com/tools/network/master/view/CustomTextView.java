/*
 * Text view that sets its typeface from the custom typefaceStyle attribute using faces held by
 * FontCache. The constructors read the attribute set, and resolveTypeface maps the style value to
 * a face. Whenever no usable face comes out, the regular face is used. The lookup is skipped in
 * the layout editor.
 */
package com.tools.network.master.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tools.network.master.R;
import com.tools.network.master.util.FontCache;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // In edit mode the lookup is skipped and the text view keeps its inherited typeface.
        if (!isInEditMode()) {
            Typeface typeface = null;
            if (attrs != null) {
                TypedArray typedArray = context
                        .obtainStyledAttributes(attrs, R.styleable.CustomTextView);
                typeface = resolveTypeface(context, typedArray);
                // The array is recycled once the face is resolved and must not be read after this.
                typedArray.recycle();
            }
            // Views built in code pass null attrs and also get the regular face.
            if (typeface == null) {
                typeface = FontCache.getRegularTypeface();
            }
            setTypeface(typeface);
        }
    }

    /**
     * Static so that other views holding a TypedArray from the CustomTextView styleable can
     * resolve faces the same way. The caller still owns the array and must recycle it.
     */
    public static Typeface resolveTypeface(@NonNull Context context, @NonNull TypedArray typedArray) {
        Typeface typeface = null;
        // Without typefaceStyle the regular face is used.
        if (typedArray.hasValue(R.styleable.CustomTextView_typefaceStyle)) {
            int typefaceStyle = typedArray.getInt(R.styleable.CustomTextView_typefaceStyle,
                    TypefaceStyle.REGULAR);

            switch (typefaceStyle) {
                case TypefaceStyle.REGULAR:
                    typeface = FontCache.getRegularTypeface();
                    break;
                case TypefaceStyle.BOLD:
                    // BOLD is served by the medium face.
                    typeface = FontCache.getMediumTypeface();
                    break;
                // Style values other than REGULAR and BOLD fall back to the regular face.
                default:
                    typeface = FontCache.getRegularTypeface();
            }
        }

        // This replaces a null medium face with the regular one. If the regular face is also null,
        // null is returned.
        if (typeface == null) {
            typeface = FontCache.getRegularTypeface();
        }
        return typeface;
    }

    /**
     * Int values read from typefaceStyle. They must match the values that the attribute declares.
     */
    public static class TypefaceStyle {
        public static final int REGULAR = 0;
        public static final int BOLD = 1;
    }
}

/*
 * Lets a typeface be set on the bottom navigation's labels by walking its current view tree.
 */
package com.tools.network.master.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * BottomNavigationView whose item labels can take a typeface.
 */
public class TypefaceBottomNavigationView extends BottomNavigationView {

    public TypefaceBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeface(Typeface typeface) {
        // Only views that exist now are changed. Items added later keep their old typeface, so
        // this should be called after the menu is set.
        applyTypeface(this, typeface);
    }

    private static void applyTypeface(View view, Typeface typeface) {
        // Every TextView found is changed, however deeply it is nested. Views that are neither
        // TextViews nor groups are skipped.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}

/*
 * Shows a Facebook native ad's title in one TextView added to this view.
 */
package com.tools.network.master.ad.view;

import android.content.Context;
import android.widget.TextView;

import com.tools.network.master.ad.base.NativeBaseFb;

/**
 * Shows a Facebook native ad as its headline; the whole view takes the ad's clicks.
 */
public class NativeResultFb extends NativeBaseFb {
    // Set in initView, which runs before field initializers, so it has none.
    private TextView headline;

    public NativeResultFb(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        headline = new TextView(getContext());
        addView(headline);
    }

    @Override
    protected void fillUi() {
        // Expects the inherited nativeAd to be set; its title is read before the view is
        // registered.
        headline.setText(nativeAd.getAdTitle());
        nativeAd.registerViewForInteraction(this);
    }
}

// Stand-in for Google Mobile Ads' NativeAdView: a frame that shows one native ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class NativeAdView extends FrameLayout {
    private View headlineView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    /**
     * This only writes the headline into a TextView headline view; the real NativeAdView leaves
     * filling its asset views to the app.
     */
    public void setNativeAd(NativeAd ad) {
        if (headlineView instanceof TextView) {
            ((TextView) headlineView).setText(ad.getHeadline());
        }
    }
}

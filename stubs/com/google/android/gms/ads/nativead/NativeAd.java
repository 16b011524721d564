// Stand-in for Google Mobile Ads' NativeAd: a loaded ad of one unit id.
package com.google.android.gms.ads.nativead;

public final class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        // A fixed text made from the unit id; a real NativeAd gives the headline that was served.
        return "Ad " + adUnitId;
    }
}

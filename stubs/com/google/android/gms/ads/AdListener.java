// Stand-in for Google Mobile Ads' AdListener: the ad events an AdLoader reports.
package com.google.android.gms.ads;

/**
 * Only two callbacks here; Google's AdListener also has onAdLoaded, onAdOpened, onAdClosed and
 * onAdImpression.
 */
public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}

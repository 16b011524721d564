/*
 * Shows the "start" interstitial through AdManager on behalf of the VPN screen and then reports to
 * the caller's callback.
 */
package vpncore.ads

import androidx.fragment.app.FragmentActivity
import app.ads.AdManager

/** Interstitials of the VPN screen, shown through AdManager. */
object AdHelper {
    interface AdCallback {
        fun onResult(isSuccess: Boolean)
    }

    /** Shows the "start" interstitial when one is loaded; the callback always follows. */
    @JvmStatic
    fun showInterstitialAD(activity: FragmentActivity, callback: AdCallback) {
        AdManager.showAd("start", activity)
        // This runs on the calling thread right after showAd returns, and it always passes true.
        callback.onResult(true)
    }
}

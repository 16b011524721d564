/*
 * Holds per-place ad settings from the backend config and runs a waterfall over each place's
 * sources. loadAd asks the source at the place's current index, and advanceAndLoad moves on after
 * a failure. showAd takes the cached ad, restarts loading from the top, and either returns the
 * view or lays it over the activity. The three maps are shared by these calls and keyed by place
 * name.
 */
package app.ads

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.config.AppConfig
import com.dorrolio.tool.network.model.ConfigModel
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import timber.log.Timber
import unnamed.FrameAdder

/**
 * Ads by place ("start", "finish", "recommend"): each place's sources from the config are tried in
 * weight order (highest first) until one loads; a loaded ad waits in [adCache] until it is shown.
 */
object AdManager {

    /**
     * One loaded ad with the source it came from; showAd uses placeId to find that source's
     * closeSize.
     */
    data class AdModel(
        val ad: NativeAd,
        val type: String,
        val placeId: String,
        val weight: Int,
        val loadTime: Long
    )

    /**
     * Holds at most one ad per place; showAd removes the entry it shows, so an ad is never shown
     * twice.
     */
    @JvmField
    val adCache: MutableMap<String, AdModel> = java.util.concurrent.ConcurrentHashMap()

    /**
     * Keyed by adPlace and rebuilt by every applyConfig, so a place left out of a new config stops
     * loading and showing.
     */
    private val adConfigs = java.util.concurrent.ConcurrentHashMap<String, ConfigModel.AdConfiguration>()

    // index of the source being tried, per place
    private val sourceIndex = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /** Writes the config's settings into AppConfig and keeps the ad configuration of each place. */
    @JvmStatic
    fun applyConfig(config: ConfigModel.Response) {
        /**
         * A setting absent from the response keeps its earlier value in AppConfig.
         */
        config.startUpPageTime?.let { AppConfig.startUpPageTime = it }
        config.firstStartAdShow?.let { AppConfig.showFirstStartAd = it }
        config.extraAdSwitch?.let { AppConfig.extraAdSwitch = it }
        config.isForceUpdate?.let { AppConfig.dialogMode = it }
        config.forceVer?.let { AppConfig.forceVersion = it }
        config.forceTextContent?.let { AppConfig.forceTextContent = it }
        config.forceJumpPkg?.let { AppConfig.targetPackage = it }
        config.priorityCountry?.let { AppConfig.priorityCountry = it }
        config.blacklistPkgName?.let { AppConfig.blacklistedPackages = it }
        adConfigs.clear()
        config.adCfgs?.forEach { adConfigs[it.adPlace] = it }
    }

    /**
     * Sorted again on every call. The sort is stable, so weights [5, 10, 5] give the 10 first,
     * then the two 5s in config order. sourceIndex indexes this order.
     */
    private fun sources(place: String): List<ConfigModel.AdSource> =
        adConfigs[place]?.adSource.orEmpty().sortedByDescending { it.weight }

    /** Loads the place's ad; [fromFirst] starts again at the source of highest weight. */
    @JvmStatic
    fun loadAd(place: String, activity: Activity, fromFirst: Boolean) {
        val config = adConfigs[place]
        if (config == null || !config.adSwitch) {
            Timber.d("loadAd skipped --- place=$place, switch off or no config")
            return
        }
        if (fromFirst) {
            sourceIndex[place] = 0
        }
        val index = sourceIndex[place] ?: 0
        val source = sources(place).getOrNull(index)
        // With two sources, two failures leave the index at 2 and getOrNull gives null. It stays
        // there until a load with fromFirst resets it.
        if (source == null) {
            Timber.d("loadAd --- place=$place, every source failed")
            return
        }
        // Asynchronous: this returns at once, and the outcome reaches the two listeners, which are
        // given the place and the source tried.
        AdLoader.Builder(activity, source.placeId)
            .forNativeAd(NavAdLoadedListener(place, source))
            .withAdListener(NavAdLoadCallback(place, activity, source))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** After a failure: tries the place's next source. */
    fun advanceAndLoad(place: String, activity: Activity) {
        sourceIndex[place] = (sourceIndex[place] ?: 0) + 1
        loadAd(place, activity, false)
    }

    /**
     * Shows the place's cached ad when its switch is on: "recommend" returns the ad view for the
     * caller to add; other places cover the activity with it until its close button is tapped.
     * The cache is refilled for the next time.
     */
    @JvmStatic
    fun showAd(place: String, activity: Activity): View? {
        val config = adConfigs[place]
        if (config == null || !config.adSwitch) {
            Timber.d("showAd skipped --- place=$place, switch off or no config")
            return null
        }
        val model = adCache.remove(place)
        // The refill always starts from the highest weight, whether or not an ad was cached.
        loadAd(place, activity, true)
        if (model == null) {
            Timber.d("showAd --- place=$place, no ad loaded yet")
            return null
        }
        val adView = NativeAdView(activity)
        val headline = TextView(activity).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
        }
        adView.setBackgroundColor(Color.WHITE)
        adView.addView(headline, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        adView.setHeadlineView(headline)
        adView.setNativeAd(model.ad)
        if (place == "recommend") {
            return adView
        }
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return adView
        val closeSize = sources(place).firstOrNull { it.placeId == model.placeId }?.closeSize ?: 0
        // closeSize is in dp and falls back to 32 when it is 0 or no source matches; 32 dp at
        // density 2.0 is 64 px.
        val side = ((if (closeSize > 0) closeSize else 32) * activity.resources.displayMetrics.density).toInt()
        val close = TextView(activity).apply {
            text = "\u00d7"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            setOnClickListener { content.post(RemoveViewRunnable(content, adView)) }
        }
        // Both additions are posted, so they run on a later pass of the UI thread's queue, after
        // the current work there.
        adView.post(FrameAdder(1, adView, close, FrameLayout.LayoutParams(side, side, Gravity.TOP or Gravity.END)))
        content.post(FrameAdder(0, content, adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)))
        return adView
    }
}

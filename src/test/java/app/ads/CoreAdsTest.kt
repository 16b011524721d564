/*
 * Robolectric test of AdManager's load-and-show path. A config lists the ad places, loadAd
 * requests each place, and idling the main looper lets the load callbacks run. The test then
 * checks the cache, the String events posted on the default EventBus, and what showAd returns.
 * AdManager's cache and config are shared state across tests, so tearDown puts them back to an
 * empty config.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.dorrolio.tool.network.model.ConfigModel
import com.google.android.gms.ads.nativead.NativeAdView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreAdsTest {
    /**
     * Collects every String posted on the default EventBus while this instance is registered; only
     * the test registers it, and tearDown unregisters it.
     */
    val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(event: String) {
        events += event
    }

    @After
    fun tearDown() {
        // Resets shared singletons: the bus, the ad cache, an empty place list, and Koin. Stopping
        // Koin lets the next test start it again.
        EventBus.getDefault().unregister(this)
        AdManager.adCache.clear()
        AdManager.applyConfig(config())
        GlobalContext.stop()
    }

    /**
     * A Response that sets only status 200 and the given ad places; every other field is null.
     */
    private fun config(vararg places: ConfigModel.AdConfiguration) = ConfigModel.Response(
        null, null, null, null, null, null, 200, places.toList(), null, null, null, null, null, null)

    @Test
    fun waterfallSkipsAFailingSourceAndPostsStart() {
        EventBus.getDefault().register(this)
        // "start" has two sources, and one of them has an empty unit id. The assert below expects
        // "unit/second" in the cache. "finish" is disabled.
        AdManager.applyConfig(config(
            ConfigModel.AdConfiguration(true, listOf(
                ConfigModel.AdSource(24, "unit/second", "nav", 5),
                ConfigModel.AdSource(24, "", "nav", 10)), "start"),
            ConfigModel.AdConfiguration(true, listOf(ConfigModel.AdSource(0, "unit/rec", "nav", 1)), "recommend"),
            ConfigModel.AdConfiguration(false, listOf(ConfigModel.AdSource(0, "unit/fin", "nav", 1)), "finish")))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager.loadAd("start", activity, true)
        AdManager.loadAd("recommend", activity, true)
        // Runs the load callbacks that were posted to the main looper, so the cache and the events
        // are filled before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("unit/second", AdManager.adCache["start"]!!.placeId)
        // Only "start" posted its name; loading "recommend" added no event.
        assertEquals(listOf("start"), events)
        val shown = AdManager.showAd("start", activity)
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        // The shown ad is the last child of the content frame, so it is drawn over the activity.
        assertEquals(shown, content.getChildAt(content.childCount - 1))
        assertTrue(AdManager.showAd("recommend", activity) is NativeAdView)
        // "finish" is disabled and was never loaded, so showAd gives null.
        assertNull(AdManager.showAd("finish", activity))
    }
}

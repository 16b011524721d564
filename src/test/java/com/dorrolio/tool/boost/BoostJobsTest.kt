/*
 * Holds top-level helpers that other tests share, plus the BoostActivity tests. readyAds and
 * clearAds drive AdManager's shared cache and config, and showWindow makes a window visible so
 * Lottie animations advance. CleanJobsTest imports showWindow. Each test installs two user apps
 * and one system app and loads the "finish" and "start" ads. It then drives a boost-type screen
 * through its scan of user apps to ResultActivity, or through the back dialog, stepping the paused
 * choreographer with the main looper's clock.
 */
package com.dorrolio.tool.boost

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.ads.AdManager
import app.dialog.CommonDialog
import app.home.FunctionItemClickListener
import com.dorrolio.tool.R
import com.dorrolio.tool.home.HomeActivity
import com.dorrolio.tool.home.function.FunctionType
import com.dorrolio.tool.network.model.ConfigModel
import com.dorrolio.tool.result.ResultActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Gives each ad place a loaded ad (the Mobile Ads stand-in loads any unit id). */
fun readyAds(vararg places: String) {
    // Each place gets one enabled source with unit id "unit/<place>". A throwaway activity hosts
    // the loads, and idling the looper completes them.
    AdManager.applyConfig(ConfigModel.Response(null, null, null, null, null, null, 200,
        places.map { ConfigModel.AdConfiguration(true, listOf(ConfigModel.AdSource(0, "unit/$it", "nav", 1)), it) }, null, null, null, null, null, null))
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    places.forEach { AdManager.loadAd(it, host, true) }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Whether a full-screen ad covers the activity. */
fun adShown(activity: Activity) = activity.findViewById<FrameLayout>(android.R.id.content)!!.let { it.getChildAt(it.childCount - 1) is NativeAdView }

/** Robolectric leaves the window hidden; the window manager shows it, so the (Lottie) animations play. */
fun showWindow(activity: Activity) = ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView.viewRootImpl,
    "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))

/**
 * Empties the cache and applies an empty place list, so no ad loads or shows in later tests.
 */
fun clearAds() {
    AdManager.adCache.clear()
    AdManager.applyConfig(ConfigModel.Response(null, null, null, null, null, null, 200, listOf(), null, null, null, null, null, null))
}

@RunWith(RobolectricTestRunner::class)
class BoostJobsTest {
    /**
     * A getter, so each access reads the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Logged events persist across tests, so clearing them lets events() see only this test's.
        FirebaseAnalytics.loggedEvents.clear()
        install("com.example.alpha", "Alpha", 0)
        install("com.example.beta", "Beta", 0)
        // Flagged as a system app. The expected "2 of 2" counts show that only Alpha and Beta are
        // scanned.
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM)
        // Loads the ads the screen may show on its way out, so adShown can be checked.
        readyAds("finish", "start")
    }

    @After
    fun tearDown() {
        clearAds()
        GlobalContext.stop()
    }

    private fun install(pkg: String, label: String, flags: Int) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; this.flags = flags }
        })
        shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        // 1200 rounds of 25 ms give 30 s of looper time before the test fails and names the
        // awaited step.
        repeat(1200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }
        throw AssertionError("never: $what")
    }

    /**
     * The "feature" parameter of each event with this name, or null where an event has none.
     */
    private fun events(name: String) = FirebaseAnalytics.loggedEvents.filter { it.first == name }.map { it.second.getString("feature") }

    // With the window shown the animations play; frames wait for the clock, so the scan's steps can be seen.
    private fun start(intent: Intent): BoostActivity {
        ShadowChoreographer.setPaused(true)
        // The 20 ms idle runs the start-up posts, and showing the window afterwards lets the
        // Lottie animations begin.
        return Robolectric.buildActivity(BoostActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); showWindow(it) }
    }

    private fun fromHomeCard(position: Int): Intent {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Taps Home's card at this position and returns the intent Home asked to start; the test
        // below maps positions 1 and 2 to battery and CPU.
        FunctionItemClickListener(home).onItemClick(home.getAdapter(), home.binding.recyclerView, position)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun eachFunctionScansTheUserAppsThenOpensItsResult() {
        // Opening from the notice bar gives BOOST and logs NoticeBar_to_Feature; the Home cards
        // give the other two functions.
        val notice = Intent(app, BoostActivity::class.java).putExtra("noticebar_to_function", true)
        for ((intent, function, title) in listOf(Triple(notice, FunctionType.BOOST, R.string.phone_booster),
                Triple(fromHomeCard(1), FunctionType.BATTERY, R.string.battery_saver), Triple(fromHomeCard(2), FunctionType.CPU, R.string.cpu_cooler))) {
            val activity = start(intent)
            val binding = activity.binding
            assertEquals(app.getString(title), binding.toolbar.title.toString())
            // Right after start, the label shows one frame of the loading dots.
            assertTrue(binding.tvAnimation.text.toString() in activity.loadingDots)
            // close_app takes the current index and the total: first 1 of 2, then 2 of 2. The app
            // order is not fixed, so the names are compared as a set.
            idleUntil("first app") { binding.appClose.text.toString() == app.getString(R.string.close_app, 1, 2) }
            val first = binding.appName.text.toString()
            idleUntil("second app") { binding.appClose.text.toString() == app.getString(R.string.close_app, 2, 2) }
            assertEquals(setOf("Alpha", "Beta"), setOf(first, binding.appName.text.toString()))
            idleUntil("completion") { binding.completeAnim.visibility == View.VISIBLE }
            idleUntil("result") { shadowOf(activity).peekNextStartedActivity() != null }
            val result = shadowOf(activity).nextStartedActivity
            assertEquals(ResultActivity::class.java.name, result.component!!.className)
            assertEquals(function, result.getSerializableExtra("function"))
            // The result carries the number of apps closed, "2", as a string.
            assertEquals("2", result.getStringExtra("data"))
            assertTrue(activity.isFinishing)
            assertTrue(adShown(activity))
        }
        // Over all three runs there is a single event, from the notice-bar start, and it has no
        // feature parameter.
        assertEquals(listOf(null), events("NoticeBar_to_Feature"))
    }

    @Test
    fun backAsksThenContinuesWhereItWasOrGoesHome() {
        val activity = start(fromHomeCard(1))
        val binding = activity.binding
        idleUntil("first app") { binding.appClose.text.toString() == app.getString(R.string.close_app, 1, 2) }
        // Back logs Feature_return for "battery" and opens the CommonDialog.
        activity.onBackPressed()
        assertEquals(listOf("battery"), events("Feature_return"))
        var dialog = ShadowDialog.getLatestDialog() as CommonDialog
        // Two seconds pass while the dialog is up, and the count stays at 1 of 2, so the scan
        // waits for the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(app.getString(R.string.close_app, 1, 2), binding.appClose.text.toString())
        // Confirm resumes the scan where it stopped.
        dialog.binding.confirm.performClick()
        idleUntil("second app") { binding.appClose.text.toString() == app.getString(R.string.close_app, 2, 2) }

        val other = start(fromHomeCard(2))
        other.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as CommonDialog
        // Cancel leaves the screen: it logs Feature_popup_return for "cpu", starts Home, finishes
        // the activity and shows the ad.
        dialog.binding.cancel.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("cpu"), events("Feature_popup_return"))
        assertEquals(HomeActivity::class.java.name, shadowOf(other).nextStartedActivity.component!!.className)
        assertTrue(other.isFinishing)
        assertTrue(adShown(other))
    }
}

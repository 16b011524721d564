/*
 * Drives ResultActivity under Robolectric once per FunctionType through start, which passes the
 * feature and its data as intent extras and resumes the activity. The first test checks the texts,
 * the finish time each result stores in the Koin-provided SharedPreferences and which other
 * features are suggested. The second checks what results tell the rest of the app: EventBus
 * strings, analytics, the rate dialog, the native ad and the screens a suggestion or the back key
 * opens. Finish times, VpsManager.vpnConnected, ready ads and the Koin context outlive one
 * activity, so tearDown resets them.
 */
package com.dorrolio.tool.result

import android.content.Intent
import android.content.SharedPreferences
import android.os.BatteryManager
import android.os.Looper
import app.dialog.RateDialog
import app.vpn.VpsManager
import com.dorrolio.tool.R
import com.dorrolio.tool.boost.BoostActivity
import com.dorrolio.tool.boost.adShown
import com.dorrolio.tool.boost.clearAds
import com.dorrolio.tool.boost.readyAds
import com.dorrolio.tool.home.HomeActivity
import com.dorrolio.tool.home.function.FunctionType
import com.dorrolio.tool.util.CpuCoolerUtil
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResultJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Strings the bus delivers while the test is registered, in delivery order; only the second
     * test registers.
     */
    private val posted = mutableListOf<String>()

    @Subscribe
    fun onEvent(event: String) {
        posted += event
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        VpsManager.vpnConnected = false
        clearAds()
        // Koin cannot start while a context is still running, so it is stopped here for the next
        // test's application.
        GlobalContext.stop()
    }

    /**
     * data defaults to "40", the value the first test's expected content strings are formatted
     * with.
     */
    private fun start(function: FunctionType, data: String = "40") = Robolectric.buildActivity(ResultActivity::class.java,
        Intent(app, ResultActivity::class.java).putExtra("function", function).putExtra("data", data)).setup().get()

    private fun prefs() = GlobalContext.get().get<SharedPreferences>()

    @Test
    fun eachFeatureShowsItsTextsAndSuggestsTheOthersNotFinishedInTheLastHour() {
        val now = System.currentTimeMillis()
        // With a one-hour window, cpu (finished two hours ago) can be suggested and vpn (finished
        // half an hour ago) cannot.
        prefs().edit().putLong("cpu_finish", now - 2 * 3600_000).putLong("vpn_finish", now - 1800_000).apply()
        val cases = listOf(
            FunctionType.CLEAN to listOf(R.string.clean, R.string.result_clean_success, app.getString(R.string.result_clean_success_content, "40")),
            FunctionType.BOOST to listOf(R.string.phone_booster, R.string.result_boost_success, app.getString(R.string.result_boost_success_content, "40", "80")),
            FunctionType.BATTERY to listOf(R.string.battery_saver, R.string.result_battery_success, app.getString(R.string.result_battery_success_content, "40")),
            FunctionType.CPU to listOf(R.string.cpu_cooler, R.string.result_cpu_success, app.getString(R.string.result_cpu_success_content, "40")),
            FunctionType.VPN to listOf(R.string.vpn, R.string.result_vpn_fail, app.getString(R.string.result_vpn_fail_content)))
        // Each result stores its own finish time, so features run earlier in the loop drop out:
        // CLEAN offers boost, battery and cpu, BOOST no longer offers clean, and after CPU none is
        // left; vpn is never offered.
        val suggested = listOf(
            listOf(R.string.result_boost_title, R.string.result_battery_title, R.string.result_cpu_title),
            listOf(R.string.result_battery_title, R.string.result_cpu_title),
            listOf(R.string.result_cpu_title), listOf(), listOf())
        for ((i, case) in cases.withIndex()) {
            val (function, texts) = case
            val activity = start(function)
            val binding = activity.binding
            assertEquals(app.getString(texts[0] as Int), binding.toolbar.title.toString())
            assertEquals(app.getString(texts[1] as Int), binding.tvTitle.text.toString())
            assertEquals(texts[2], binding.tvContent.text.toString())
            // The key is the lower-cased enum name plus "_finish", such as "battery_finish", and
            // it holds a time no earlier than now.
            assertTrue(prefs().getLong(function.name.lowercase() + "_finish", 0) >= now)
            assertEquals(suggested[i], activity.adapter.data.map { it.title })
        }
        // Opened without extras: BOOST, with no count
        val bare = Robolectric.buildActivity(ResultActivity::class.java).setup().get().binding
        assertEquals(app.getString(R.string.result_boost_success_content, "", "0"), bare.tvContent.text.toString())
        // With the flag set, the VPN result shows the success texts instead of the fail texts
        // checked in the loop.
        VpsManager.vpnConnected = true
        val binding = start(FunctionType.VPN).binding
        assertEquals(app.getString(R.string.result_vpn_success), binding.tvTitle.text.toString())
        assertEquals(app.getString(R.string.result_vpn_success_content), binding.tvContent.text.toString())
    }

    @Test
    fun resultTellsTheAppRatesOnceSuggestsAndGoesHome() {
        EventBus.getDefault().register(this)
        FirebaseAnalytics.loggedEvents.clear()
        readyAds("recommend", "start")
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 420 is read back below as 42.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 420))
        start(FunctionType.CLEAN, "12.5MB")
        val boost = start(FunctionType.BOOST)
        start(FunctionType.CPU)
        // Only clean and boost post a "_finish" string, in the order they opened; the CPU result
        // posts none.
        assertEquals(listOf("clean_finish", "boost_finish"), posted.filter { it.endsWith("_finish") })
        assertEquals(42, CpuCoolerUtil.cpuTemperature)
        assertEquals(listOf("clean", "boost", "cpu"), FirebaseAnalytics.loggedEvents.filter { it.first == "Feature_finish" }.map { it.second.getString("feature") })
        // The rate dialog comes from delayed main-thread work. After a second, the three results
        // have shown exactly one dialog, and use_function_times is -1; the default of 1 makes a
        // missing key fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<RateDialog>().size == 1)
        assertEquals(-1, prefs().getInt("use_function_times", 1))
        assertTrue(boost.binding.adView.getChildAt(0) is NativeAdView)

        // The CPU suggestion opens the CPU cooler.
        val row = boost.adapter.data.indexOfFirst { it.title == R.string.result_cpu_title }
        boost.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val next = shadowOf(boost).nextStartedActivity
        assertEquals(BoostActivity::class.java.name, next.component!!.className)
        assertEquals(FunctionType.CPU, next.getSerializableExtra("function"))
        assertTrue(boost.isFinishing)

        val vpn = start(FunctionType.VPN)
        vpn.onBackPressed()
        // The back press posts its work. Once that work runs, the VPN result has started
        // HomeActivity, finished, shown an ad and started nothing more.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(vpn).nextStartedActivity.component!!.className)
        assertTrue(vpn.isFinishing)
        assertTrue(adShown(vpn))
        assertNull(shadowOf(vpn).nextStartedActivity)
    }
}

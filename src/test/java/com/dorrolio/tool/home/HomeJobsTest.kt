/*
 * Robolectric tests drive the launch, consent, home, update-dialog and drawer screens, and check
 * results through the queue of started activities, the SharedPreferences held in Koin and the main
 * looper's virtual clock. Ad state lives in AdManager's static config and cache: cacheStartAd
 * fills them before a splash so it can end early with an ad, and tearDown empties them. Idling the
 * paused main looper moves SystemClock forward, which is how the tests measure splash time.
 * AppConfig fields are static too, so every test that changes them relies on tearDown to put them
 * back.
 */
package com.dorrolio.tool.home

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.ads.AdManager
import app.clean.event.CleanCompleteEvent
import app.config.AppConfig
import app.dialog.CommonDialog
import app.dialog.RateDialog
import com.dorrolio.tool.R
import com.dorrolio.tool.boost.BoostActivity
import com.dorrolio.tool.clean.CleanActivity
import com.dorrolio.tool.home.function.FunctionType
import com.dorrolio.tool.network.model.ConfigModel
import com.dorrolio.tool.notification.CommonService
import com.dorrolio.tool.vpn.VpnActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Fetched afresh on each use: idle() runs only the tasks already due, while idleFor() moves
     * the virtual clock forward and runs whatever becomes due on the way.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() {
        // AdManager, AppConfig and Koin are process-wide, so without this reset one test's ads,
        // timings or dialog mode would leak into the next.
        noAds()
        AppConfig.showFirstStartAd = true
        AppConfig.startUpPageTime = 10
        AppConfig.forceVersion = 1
        AppConfig.dialogMode = 0
        AppConfig.targetPackage = ""
        GlobalContext.stop()
    }

    /**
     * Resolved by type with no qualifier and no parameters, so it throws unless Koin is running
     * when it is called.
     */
    private fun prefs() = GlobalContext.get().get<SharedPreferences>(SharedPreferences::class, null, null)

    /**
     * Pops the oldest queued intent, so each call consumes one and later calls see the next; null
     * once the queue is empty.
     */
    private fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun nextName() = next()?.component?.className

    private fun noAds() {
        // An empty ad-configuration list leaves no ad place defined, and clearing the cache drops
        // any ad loaded earlier.
        AdManager.applyConfig(ConfigModel.Response(null, null, null, null, null, null, 200, emptyList(), null, null, null, null, null, null))
        AdManager.adCache.clear()
    }

    /** A "start" place whose ad is already loaded. */
    private fun cacheStartAd() {
        // A single enabled configuration for the place "start" with one source, matching the key
        // the cache entry below uses.
        AdManager.applyConfig(ConfigModel.Response(null, null, null, null, null, null, 200, listOf(ConfigModel.AdConfiguration(
            true, listOf(ConfigModel.AdSource(24, "unit/start", "nav", 1)), "start")), null, null, null, null, null, null))
        // Putting an already built AdModel under "start" lets the splash find a ready ad without
        // loading one.
        AdManager.adCache["start"] = AdManager.AdModel(NativeAd("unit/start"), "nav", "unit/start", 1, 0L)
    }

    /**
     * setup() runs create, start, postCreate, resume and visible in order; a null intent gives the
     * activity a default launch intent.
     */
    private fun splash(intent: Intent? = null) = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()

    /**
     * Only direct children of the content frame are checked, so an ad view nested deeper would not
     * count as shown.
     */
    private fun adShown(activity: Activity) = activity.findViewById<FrameLayout>(android.R.id.content)!!
        .let { content -> (0 until content.childCount).any { content.getChildAt(it) is NativeAdView } }

    @Test
    fun splashBranches() {
        // No consent: the consent screen, which stores the agreement and goes back to the splash.
        assertTrue(splash().isFinishing)
        // The consent screen was queued first because "agree_privacy" is not stored yet.
        assertEquals(PrivacyActivity::class.java.name, nextName())
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        privacy.binding.policy.performClick()
        assertEquals(PrivacyContentActivity::class.java.name, nextName())
        assertTrue(Robolectric.buildActivity(PrivacyActivity::class.java).setup().get().apply { binding.closeApp.performClick() }.isFinishing)
        privacy.binding.checkbox.isChecked = true
        privacy.binding.startButton.performClick()
        // The stored flag is what lets every later splash() in this test skip the consent screen.
        assertTrue(prefs().getBoolean("agree_privacy", false))
        assertEquals(LauncherActivity::class.java.name, nextName())
        assertTrue(privacy.isFinishing)

        // Nothing cached: the progress runs startUpPageTime seconds (Robolectric runs its frames at once),
        // unless "start" ends it after 1 s. Home opens once, also when "start" comes after the end.
        AppConfig.startUpPageTime = 5
        AppConfig.showFirstStartAd = false
        // uptimeMillis follows the looper's virtual clock, so this difference measures how far the
        // splash advanced it.
        var begin = SystemClock.uptimeMillis()
        splash()
        // The splash starts CommonService as well as opening Home.
        assertEquals(CommonService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
        assertEquals(HomeActivity::class.java.name, nextName())
        // With startUpPageTime 5, the progress must consume at least 5 × 1000 = 5000 ms before
        // Home opens.
        assertTrue(SystemClock.uptimeMillis() - begin >= 5000)
        begin = SystemClock.uptimeMillis()
        // Built without visible(), so the splash is still waiting when the event below is posted.
        Robolectric.buildActivity(LauncherActivity::class.java).create().start().postCreate(null).resume()
        EventBus.getDefault().post("start")
        looper.idle()
        assertEquals(HomeActivity::class.java.name, nextName())
        // Nothing else is queued, so the progress ending later did not open a second Home.
        assertNull(next())
        // Under 2000 ms shows the event ended the wait after about 1 s instead of the full 5 s.
        assertTrue(SystemClock.uptimeMillis() - begin < 2000)
        // Marks the next launch as a first start.
        prefs().edit().putBoolean("first_start_app", true).apply()

        // A cached ad ends the splash after 1 s; a first start without the first-start ad shows none.
        cacheStartAd()
        val firstStart = splash()
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(HomeActivity::class.java.name, nextName())
        assertTrue(firstStart.isFinishing)
        // The default true means the false read here was stored by the splash itself when it
        // handled the first start.
        assertFalse(prefs().getBoolean("first_start_app", true))
        assertFalse(adShown(firstStart))
        // A first start with the first-start ad, and any later start, show the start ad.
        for (first in listOf(true, false)) {
            AppConfig.showFirstStartAd = true
            prefs().edit().putBoolean("first_start_app", first).apply()
            // Refilled on each pass, so every splash begins with a loaded ad whatever the previous
            // one did to the cache.
            cacheStartAd()
            val started = splash()
            looper.idleFor(Duration.ofSeconds(1))
            assertEquals(HomeActivity::class.java.name, nextName())
            assertTrue(adShown(started))
        }
    }

    @Test
    fun returnFromBackgroundShowsTheStartAdOverTheLastScreen() {
        // Consent is given and this is not a first start, so only the return-from-background path
        // is exercised.
        prefs().edit().putBoolean("agree_privacy", true).putBoolean("first_start_app", false).apply()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Going to the background by itself starts nothing.
        home.pause().stop()
        assertNull(next())
        home.restart().resume()
        val back = next()!!
        // Coming back in front launches the splash with "to_previous" set, instead of Home.
        assertEquals(LauncherActivity::class.java.name, back.component!!.className)
        assertTrue(back.getBooleanExtra("to_previous", false))
        cacheStartAd()
        val splash = splash(back)
        looper.idleFor(Duration.ofSeconds(1))
        // With "to_previous" the splash finishes back onto the last screen instead of opening
        // Home.
        assertNull(next())
        assertTrue(splash.isFinishing)
        assertTrue(adShown(splash))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun homeShowsJunkWarningAndCardsAndOpensFeatures() {
        val now = System.currentTimeMillis()
        // Clean finished 10 h ago and boost 1 h ago.
        prefs().edit().putLong("clean_finish", now - 10 * 3600_000L).putLong("boost_finish", now - 3600_000L).apply()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        val b = home.binding
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(b.junkUnit.text.matches(Regex("[KMGT]B")))
        b.junkNumber.text.toString().toDouble()
        EventBus.getDefault().post(CleanCompleteEvent(5L * 1024 * 1024))
        // 5 × 1024 × 1024 bytes shows as "5.0MB", so each unit step is a factor of 1024.
        assertEquals("5.0MB", "${b.junkNumber.text}${b.junkUnit.text}")

        // Hours since the last clean: under 8 blue, 8 to 16 purple, above red.
        assertEquals(R.drawable.home_bg_purple, shadowOf(b.topLayout.background).createdFromResId)
        for ((hours, bg) in listOf(2L to R.drawable.home_bg_blue, 20L to R.drawable.home_bg_red)) {
            prefs().edit().putLong("clean_finish", now - hours * 3600_000L).apply()
            // A full background-and-return cycle makes Home read "clean_finish" again and recolour
            // the header.
            controller.pause().stop().restart().resume()
            assertEquals(bg, shadowOf(b.topLayout.background).createdFromResId)
        }
        // Drops any activities queued during those cycles so the clicks below read their own
        // intents.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        // Only the booster's task finished more than 30 minutes ago, so only its card has a value.
        looper.idleFor(Duration.ofMillis(100))
        val warning = { i: Int -> b.recyclerView.getChildAt(i).findViewById<TextView>(R.id.item_warning)!! }
        assertEquals(4, b.recyclerView.childCount)
        assertTrue(warning(0).isShown && warning(0).text.endsWith("%"))
        assertFalse(warning(1).isShown)

        // The third card is CPU, which opens BoostActivity with FunctionType.CPU rather than a
        // screen of its own.
        b.recyclerView.getChildAt(2).performClick()
        val cpu = next()!!
        assertEquals(BoostActivity::class.java.name, cpu.component!!.className)
        assertEquals(FunctionType.CPU, cpu.getSerializableExtra("function"))
        assertEquals("cpu", FirebaseAnalytics.loggedEvents.last { it.first == "Feature_start" }.second.getString("feature"))
        b.recyclerView.getChildAt(3).performClick()
        assertEquals(VpnActivity::class.java.name, nextName())
        b.animHome.performClick()
        val clean = next()!!
        assertEquals(CleanActivity::class.java.name, clean.component!!.className)
        // The clean screen gets the size from the last CleanCompleteEvent, not the one Home
        // measured itself.
        assertEquals(5L * 1024 * 1024, clean.getLongExtra("junk_size", 0))

        // The toolbar opens the drawer; back closes it before it leaves.
        // Nothing draws under Robolectric, so the drawer's slide is stepped as frames would.
        val slide = { repeat(20) { looper.idleFor(Duration.ofMillis(50)); b.drawer.computeScroll() } }
        (0 until b.toolbar.childCount).map { b.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        slide()
        assertTrue(b.drawer.isDrawerOpen(b.navigationView))
        home.onBackPressed()
        slide()
        assertFalse(b.drawer.isDrawerOpen(b.navigationView))
        // Back only closed the drawer; the activity stays open.
        assertFalse(home.isFinishing)
    }

    @Test
    fun updateDialogFollowsTheTwoDayRuleAndOpensTheStorePage() {
        // Combined with forceTextContent and targetPackage, this makes Home show the update dialog
        // on setup.
        AppConfig.forceVersion = 5
        AppConfig.forceTextContent = "A new version is available."
        AppConfig.targetPackage = "com.example.newer"
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("A new version is available.", dialog.binding.dialogContent.text)
        dialog.binding.confirm.performClick()
        assertFalse(dialog.isShowing)
        // The store link is built from targetPackage, not from this app's own package.
        assertEquals("market://details?id=com.example.newer", next()!!.dataString)
        // Shown just now: not again within two days, unless dialogMode asks for it every time.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The latest dialog is unchanged, so the second Home created none.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        // Mode 2 shows the dialog on every Home start regardless of when it was last shown.
        AppConfig.dialogMode = 2
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val again = ShadowDialog.getLatestDialog() as CommonDialog
        assertNotSame(dialog, again)
        again.binding.cancel.performClick()
        assertFalse(again.isShowing)
    }

    @Test
    fun drawerOpensInfoScreensFeedbackAndRating() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // performIdentifierAction calls the menu's selection listener just as a tap on that item
        // would.
        val open = { id: Int -> home.binding.navigationView.menu.performIdentifierAction(id, 0) }
        val email = home.getString(R.string.app_email)

        open(R.id.menu_about)
        // Each info screen is built from the intent Home queued, so it receives the same extras.
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, next()).setup().get()
        assertTrue(about.binding.version.text.endsWith("1.0.3"))
        assertTrue(about.binding.email.text.endsWith(email))
        about.binding.closeApp.performClick()
        assertTrue(about.isFinishing)

        open(R.id.menu_privacy)
        val policy = Robolectric.buildActivity(PrivacyContentActivity::class.java, next()).setup().get()
        assertTrue(policy.binding.tvContent.text.contains("Privacy Policy"))
        // The up button finishes the policy screen.
        shadowOf(policy).clickMenuItem(android.R.id.home)
        assertTrue(policy.isFinishing)

        open(R.id.menu_faq)
        val faq = Robolectric.buildActivity(FaqActivity::class.java, next()).setup().get().binding
        val rows = listOf(faq.expandRow1, faq.expandRow2, faq.expandRow3, faq.expandRow4, faq.expandRow5)
        val layouts = listOf(faq.expandableView1, faq.expandableView2, faq.expandableView3, faq.expandableView4, faq.expandableView5)
        val icons = listOf(faq.expandIcon1, faq.expandIcon2, faq.expandIcon3, faq.expandIcon4, faq.expandIcon5)
        // Each row toggles: the first click expands it and turns its icon to 180°, the second
        // collapses it back to 0°.
        for (i in 0 until 5) {
            for (expanded in listOf(true, false)) {
                rows[i].performClick()
                // One second lets the expand or collapse animation finish before its end state is
                // read.
                looper.idleFor(Duration.ofSeconds(1))
                assertEquals(expanded, layouts[i].isExpanded)
                assertEquals(if (expanded) 180F else 0F, icons[i].rotation)
            }
        }

        open(R.id.menu_feedback)
        assertEquals("mailto:$email", next()!!.dataString)

        // Above 3 stars: this app's store page after 500 ms; 3 or fewer: feedback, and the dialog closes.
        open(R.id.menu_rate)
        (ShadowDialog.getLatestDialog() as RateDialog).binding.ratingBar.getChildAt(4).performClick()
        looper.idleFor(Duration.ofMillis(500))
        assertEquals("market://details?id=com.dorrolio.tool", next()!!.dataString)
        open(R.id.menu_rate)
        val low = ShadowDialog.getLatestDialog() as RateDialog
        // Child 2 is the third star, which counts as low and leads to the feedback email instead
        // of the store.
        low.binding.ratingBar.getChildAt(2).performClick()
        looper.idleFor(Duration.ofMillis(500))
        assertEquals("mailto:$email", next()!!.dataString)
        assertFalse(low.isShowing)
        open(R.id.menu_rate)
        val closed = ShadowDialog.getLatestDialog() as RateDialog
        closed.binding.closeButton.performClick()
        assertFalse(closed.isShowing)
    }
}

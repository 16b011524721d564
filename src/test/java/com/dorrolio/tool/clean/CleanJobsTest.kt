/*
 * Tests the junk cleaner on a file tree written under Robolectric's external storage. The package
 * manager is faked so that one app is installed and the apks map to packages. Tests cover
 * CleanActivity's permission branch, the scan, the grouped list and its check boxes, deletion, and
 * the hand-over through CleanAnimActivity to ResultActivity. They also call the scan functions and
 * ScanJunkTask directly. Every built controller goes into controllers so tearDown can destroy it.
 * Once a test registers the instance, CleanCompleteEvents are collected in completed.
 */
package com.dorrolio.tool.clean

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import app.clean.AppScanKt
import app.clean.CleanViewModel
import app.clean.JunkType
import app.clean.ScanJunkTask
import app.clean.adapter.ScanGroup
import app.clean.cacheScanCoroutine
import app.clean.event.CleanCategory
import app.clean.event.CleanCompleteEvent
import app.clean.fullScanCoroutine
import app.clean.junk.model.AdsItem
import app.clean.junk.model.AppItem
import app.clean.junk.model.FileItem
import app.dialog.CommonDialog
import com.dorrolio.tool.R
import com.dorrolio.tool.boost.showWindow
import com.dorrolio.tool.home.HomeActivity
import com.dorrolio.tool.home.function.FunctionType
import com.google.firebase.analytics.FirebaseAnalytics
import common.format.SizeFormatter
import java.io.File
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The junk cleaner's jobs, run on a storage tree laid out under Robolectric's external storage. */
@RunWith(RobolectricTestRunner::class)
class CleanJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val root get() = Environment.getExternalStorageDirectory()
    /**
     * Every activity a test builds, kept so tearDown can destroy it; runCatching stops one failing
     * destroy from skipping the rest.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Filled by the EventBus subscriber below, and only after a test registers this instance.
     */
    private val completed = mutableListOf<CleanCompleteEvent>()

    @After
    fun tearDown() {
        controllers.forEach { runCatching { it.destroy() } }
        EventBus.getDefault().unregister(this)
        GlobalContext.stop()
    }

    @Subscribe
    fun onCleanComplete(event: CleanCompleteEvent) {
        completed += event
    }

    /**
     * Creates missing parent folders and writes size zero bytes, then returns the file.
     */
    private fun file(path: String, size: Int) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /** Found junk: crash.log (300) and orphan.apk (2000), whose package is not installed. */
    private fun layOut(keptCache: Int = 0) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = KEPT
            applicationInfo = ApplicationInfo().apply { packageName = KEPT }
        })
        // The kept app's cache folder always exists, but it is empty unless keptCache is above
        // zero.
        File(root, "Android/data/$KEPT/cache").mkdirs()
        if (keptCache > 0) file("Android/data/$KEPT/cache/img.bin", keptCache)
        // This cache belongs to an app that is not installed, so the cache scan ignores it.
        file("Android/data/com.example.gone/cache/x.bin", 500)
        file("Download/crash.log", 300)
        // Six levels below the root, past the scan's depth limit, so this log is never found.
        file("a/b/c/d/e/deep.log", 50)
        // Maps each apk path to a package; orphan.apk's package is not installed, while kept.apk's
        // is.
        pm.setPackageArchiveInfo(file("Download/orphan.apk", 2000).path, PackageInfo().apply { packageName = "com.example.gone" })
        pm.setPackageArchiveInfo(file("Download/kept.apk", 4000).path, PackageInfo().apply { packageName = KEPT })
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Allows 30 s of wall time. Each round advances the looper 100 ms and sleeps 5 ms, so
        // background scan work can post its results.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Starts the screen as Home's junk area does, with the storage permission granted or not. */
    private fun startClean(
        junkSize: Long?, granted: Boolean = true,
        intent: Intent = Intent(app, CleanActivity::class.java).apply { junkSize?.let { putExtra("junk_size", it) } },
        created: (CleanActivity) -> Unit = {}
    ): CleanActivity {
        // The permission is granted before the activity exists, so its permission check sees it.
        if (granted) shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(CleanActivity::class.java, intent).also { controllers += it }.create()
        // Runs after onCreate and before onStart, so a test can hook views before the scan starts
        // updating them.
        created(controller.get())
        return controller.start().postCreate(null).resume().visible().get()
    }

    private fun scanned(junkSize: Long = TARGET) = startClean(junkSize).also { activity ->
        idleUntil { activity.viewModel.fullScanState.value == ScanGroup.ScanStatus.Complete }
        // One more second of looper time lets the last UI updates after completion run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The number and unit as displayed; the tests compare this with SizeFormatter.format, which
     * gives them joined.
     */
    private fun CleanActivity.shownTotal() = binding.junkSize.text.toString() + binding.junkSizeUnit.text

    private fun CleanActivity.row(position: Int): View {
        // An unspecified measure and a 1080x5000 layout create view holders for the rows, so
        // findViewHolderForAdapterPosition finds them.
        binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun deniedPermissionOpensTheAnimationAtOnce() {
        layOut()
        val activity = startClean(5000, granted = false)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // On denial the activity skips the scan and opens the animation with size and total both
        // equal to the 5000 passed in.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CleanAnimActivity::class.java.name, next.component!!.className)
        assertEquals(5000L, next.getLongExtra("size", 0))
        assertEquals(5000L, next.getLongExtra("total", 0))
        assertTrue(activity.isFinishing)
        // Nothing was deleted on this path.
        assertTrue(File(root, "Download/crash.log").exists())
    }

    @Test
    fun grantedWithoutSizeScansTowardsTheTimeSinceTheLastCleanAndCleansAtOnce() {
        // The last clean 150 minutes ago; estimateJunkSize of this elapsed time is the target the
        // scan works toward.
        val elapsed = 150 * 60 * 1000L
        GlobalContext.get().get<SharedPreferences>().edit()
            .putLong("clean_finish", System.currentTimeMillis() - elapsed).commit()
        layOut()
        val activity = startClean(null)
        // Without a junk_size extra the screen scans and then cleans without a tap.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CleanAnimActivity::class.java.name, next.component!!.className)
        // The found junk and the "AD cache" item make up the target, all of it checked.
        assertEquals(AppScanKt.estimateJunkSize(elapsed), next.getLongExtra("size", 0))
        assertEquals(AppScanKt.estimateJunkSize(elapsed), next.getLongExtra("total", 0))
        assertFalse(File(root, "Download/crash.log").exists())
        assertFalse(File(root, "Download/orphan.apk").exists())
        // kept.apk belongs to an installed package, so it is not junk and stays.
        assertTrue(File(root, "Download/kept.apk").exists())
    }

    @Test
    fun scanFromHomeFillsTheGroupsAndTheAdItemReachesHomesSize() {
        val elapsed = 150 * 60 * 1000L
        GlobalContext.get().get<SharedPreferences>().edit()
            .putLong("clean_finish", System.currentTimeMillis() - elapsed).commit()
        layOut(keptCache = 1000)
        val home = Robolectric.buildActivity(HomeActivity::class.java).also { controllers += it }.setup().get()
        // Tapping Home's animation starts the cleaner with junk_size set to the same estimate.
        home.binding.animHome.performClick()
        val fromHome = shadowOf(home).nextStartedActivity
        val target = AppScanKt.estimateJunkSize(elapsed)
        assertEquals(target, fromHome.getLongExtra("junk_size", 0))
        val tips = mutableListOf<String>()
        val activity = startClean(null, intent = fromHome) {
            // Attached before the scan starts, so every status text is recorded.
            it.binding.scanStatus.doAfterTextChanged { text -> tips += text.toString() }
        }
        idleUntil { activity.viewModel.fullScanState.value == ScanGroup.ScanStatus.Complete }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // startsWith allows more text after the formatted root path.
        assertTrue(tips.any { it.startsWith(activity.getString(R.string.scanning_tip, root.absolutePath)) })
        assertEquals(activity.getString(R.string.scan_finish_tip), activity.binding.scanStatus.text.toString())
        assertTrue(activity.binding.cleanJunk.isEnabled)
        listOf(activity.appCacheItem, activity.appLogItem, activity.redundantApkItem, activity.adsGarbageItem)
            .forEach { assertEquals(ScanGroup.ScanStatus.Complete, it.scanStatus) }
        assertEquals(listOf(1000L), activity.appCacheItem.children.map { (it as AppItem).data.size })
        assertEquals(listOf("crash.log"), activity.appLogItem.children.map { (it as FileItem).data.path.name })
        assertEquals(listOf("orphan.apk"), activity.redundantApkItem.children.map { (it as FileItem).data.path.name })
        // The ad item fills the gap to the target: the found junk is 1000 + 300 + 2000 = 3300.
        assertEquals(target - 3300, (activity.adsGarbageItem.children.single() as AdsItem).size)
        assertEquals(SizeFormatter.format(target), activity.shownTotal())
        // A scan started from Home waits for the user instead of cleaning.
        assertFalse(shadowOf(activity).peekNextStartedActivity() != null)
    }

    @Test
    fun groupsOpenOnATapAndCheckBoxesMoveTheTotal() {
        layOut()
        val activity = scanned()
        val adapter = activity.junkAdapter
        // Tapping a group row expands it, and its children appear right after it.
        val logRow = adapter.data.indexOf(activity.appLogItem)
        activity.row(logRow).performClick()
        assertTrue(adapter.data[logRow + 1] is FileItem)
        activity.row(logRow + 1).findViewById<View>(R.id.item_checked)!!.performClick()
        // Unchecking crash.log drops the log group's checked size to zero and the total by 300.
        idleUntil { activity.viewModel.logSize.value == 0L }
        assertEquals(SizeFormatter.format(TARGET - 300), activity.shownTotal())
        // A second tap collapses the group, so the apk group row follows it again.
        activity.row(logRow).performClick()
        assertEquals(activity.redundantApkItem, adapter.data[logRow + 1])
        // The group's own check box unchecks its only child, orphan.apk, which takes 2000 more off
        // the total.
        activity.row(logRow + 1).findViewById<CheckBox>(R.id.item_checked)!!.performClick()
        idleUntil { activity.viewModel.apkSize.value == 0L }
        assertFalse((activity.redundantApkItem.children.single() as FileItem).checked)
        assertEquals(SizeFormatter.format(TARGET - 2300), activity.shownTotal())
    }

    @Test
    fun cleanDeletesTheCheckedJunkAndTheAnimationHandsOverToTheResult() {
        layOut()
        val activity = scanned()
        (activity.appLogItem.children.single() as FileItem).checked = false
        // Posting CleanCategory.File makes the view model count the file groups again after the
        // direct change to the check box.
        EventBus.getDefault().post(CleanCategory.File)
        idleUntil { activity.viewModel.logSize.value == 0L }
        activity.binding.cleanJunk.performClick()
        // Cleaning deletes only checked files, so the unchecked log stays.
        assertTrue(File(root, "Download/crash.log").exists())
        assertFalse(File(root, "Download/orphan.apk").exists())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TARGET - 300, next.getLongExtra("size", 0))
        // Registered only now, so only the animation's CleanCompleteEvent is collected.
        EventBus.getDefault().register(this)
        val anim = Robolectric.buildActivity(CleanAnimActivity::class.java, next).also { controllers += it }.setup().get()
        showWindow(anim)
        idleUntil { shadowOf(anim).peekNextStartedActivity() != null }
        assertEquals(View.GONE, anim.binding.cleanSize.visibility)
        // The event carries total minus size, the part left uncleaned.
        assertEquals(listOf(CleanCompleteEvent(next.getLongExtra("total", 0) - next.getLongExtra("size", 0))), completed)
        val result = shadowOf(anim).nextStartedActivity
        assertEquals("com.dorrolio.tool.result.ResultActivity", result.component!!.className)
        assertEquals(FunctionType.CLEAN, result.getSerializableExtra("function"))
        assertEquals(SizeFormatter.format(TARGET - 300), result.getStringExtra("data"))
        assertTrue(anim.isFinishing)
    }

    @Test
    fun backAsksThenStopGoesHomeAndCleanNowAnimates() {
        layOut()
        val activity = scanned()
        // Drops the scan's events, so the check below sees only the back-dialog event.
        FirebaseAnalytics.loggedEvents.clear()
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as CommonDialog).binding.cancel.performClick()
        // Cancel logs Feature_popup_return for "clean", starts Home and finishes the activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FirebaseAnalytics.loggedEvents.any { it.first == "Feature_popup_return" && it.second.getString("feature") == "clean" })
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        val again = scanned()
        again.onBackPressed()
        (ShadowDialog.getLatestDialog() as CommonDialog).binding.confirm.performClick()
        // Confirm cleans at once and opens the animation.
        assertEquals(CleanAnimActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun scanRules() {
        layOut(keptCache = 1000)
        // Only installed apps' non-empty cache folders count.
        val caches = runBlocking { cacheScanCoroutine() }
        // Only the installed app's cache counts, and only because it holds 1000 bytes; the
        // uninstalled app's cache is skipped.
        assertEquals(listOf(File(root, "Android/data/$KEPT/cache") to 1000L), caches.map { it.path to it.size })
        // Logs and the apks of packages that aren't installed, five levels deep at most; every entry is reported.
        val seen = mutableListOf<File>()
        val found = runBlocking {
            // The map's keys choose which junk types are collected. The second lambda gets each
            // file visited. The last argument here always returns true.
            fullScanCoroutine(linkedMapOf(JunkType.Log to ArrayList(), JunkType.Apk to ArrayList()), { seen += it }, { true })
        }
        assertEquals(listOf("crash.log"), found[JunkType.Log]!!.map { it.path.name })
        assertEquals(listOf("orphan.apk"), found[JunkType.Apk]!!.map { it.path.name })
        // kept.apk is visited but is not reported as junk.
        assertTrue(File(root, "Download/kept.apk") in seen)
        // More junk than the target: the ad item is a tenth to a fifth of the target.
        val vm = CleanViewModel().apply { totalJunkSize.observeForever { } }
        // With the cache gone, the found junk is 2300, above the 1000 target.
        File(root, "Android/data/$KEPT/cache/img.bin").delete()
        vm.viewModelScope.launch { ScanJunkTask(vm, 1000).run() }
        idleUntil { vm.fullScanState.value == ScanGroup.ScanStatus.Complete }
        // For a target of 1000 the ad item lies between 100 and 199.
        assertTrue(vm.adsItems.value!!.single().size in 100L until 200L)
    }

    private companion object {
        const val KEPT = "com.example.kept"
        /**
         * The default junk_size for scanned(). It is far above the 2300 bytes of found junk, so
         * the ad item makes up the rest.
         */
        const val TARGET = 100_000L
    }
}

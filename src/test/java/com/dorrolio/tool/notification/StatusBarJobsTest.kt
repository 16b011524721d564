/*
 * Robolectric tests of the status-bar side: CommonService goes foreground and registers
 * CommonReceiver for battery broadcasts, NotificationController builds RemoteViews whose buttons
 * are PendingIntents, and CommonReceiver toggles the torch and records the battery level. The
 * tests share static state in NotificationController (warning flags and the last notification),
 * Torch, CommonReceiver and CpuCoolerUtil, so each test sets the flags it relies on first. Button
 * targets are found by rebuilding a PendingIntent with LOOKUP, which only returns one the
 * notification code already created. Koin is stopped after every test.
 */
package com.dorrolio.tool.notification

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.coroutine.NotificationController
import app.torch.Torch
import com.dorrolio.tool.R
import com.dorrolio.tool.boost.BoostActivity
import com.dorrolio.tool.clean.CleanActivity
import com.dorrolio.tool.home.function.FunctionType
import com.dorrolio.tool.util.CpuCoolerUtil
import com.dorrolio.tool.vpn.VpnActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class StatusBarJobsTest {
    /**
     * Robolectric's application for the current test, used as the context for every broadcast,
     * PendingIntent and RemoteViews inflation.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun serviceGoesForegroundAndMarksOldWarnings() {
        val now = System.currentTimeMillis()
        // commit() writes synchronously, so the service's task sees both times: boost just now,
        // clean 5 h ago.
        GlobalContext.get().get<SharedPreferences>().edit()
            .putLong("boost_finish", now).putLong("clean_finish", now - 5 * 3600 * 1000L).commit()
        // Cleared first, so any warning flag set afterwards was set by the service.
        NotificationController.boostWarning = false
        NotificationController.cleanWarning = false
        val service = Robolectric.buildService(CommonService::class.java).create()
        assertEquals(1000, shadowOf(service.get()).lastForegroundNotificationId)
        assertEquals("channel_id", shadowOf(service.get()).lastForegroundNotification.channelId)
        // Exactly one battery receiver, so creating the service registered it once.
        assertEquals(1, batteryReceivers())
        // The task checks boost before clean, so boost is settled once clean is marked.
        waitFor { NotificationController.cleanWarning }
        assertFalse(NotificationController.boostWarning)
        service.destroy()
        // Destroying the service unregisters the receiver it registered.
        assertEquals(0, batteryReceivers())
    }

    @Test
    fun notificationButtonsOpenFeaturesAndFinishEventsClearWarnings() {
        NotificationController.boostWarning = true
        NotificationController.cleanWarning = true
        val view = inflate()
        // Both flags are true, so both warning icons are visible on the freshly built view.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_clean_warning)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_boost_warning)!!.visibility)
        listOf(
            Triple(1, BoostActivity::class.java, FunctionType.BOOST),
            Triple(2, CleanActivity::class.java, FunctionType.CLEAN),
            Triple(3, BoostActivity::class.java, FunctionType.CPU),
            Triple(4, VpnActivity::class.java, FunctionType.VPN)
        ).forEach { (code, target, function) ->
            val intent = shadowOf(PendingIntent.getActivity(app, code, Intent(app, target), LOOKUP)).savedIntent
            assertEquals(function, intent.getSerializableExtra("function"))
            assertTrue(intent.getBooleanExtra("noticebar_to_function", false))
        }
        EventBus.getDefault().post("clean_finish")
        EventBus.getDefault().post("boost_finish")
        // Each finish event clears its own flag.
        assertFalse(NotificationController.cleanWarning || NotificationController.boostWarning)
        val redrawn = NotificationController.notification!!.contentView.apply(app, FrameLayout(app))
        // A cleared warning is hidden with INVISIBLE, not GONE, so the layout keeps its space.
        assertEquals(View.INVISIBLE, redrawn.findViewById<View>(R.id.iv_clean_warning)!!.visibility)
    }

    @Test
    fun torchButtonSwitchesBackFlashAndRedraws() {
        val cameras = app.getSystemService(CameraManager::class.java)
        // Back camera "0" and front camera "1" both report a flash, so the torch must choose by
        // lens facing.
        shadowOf(cameras).addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK))
        shadowOf(cameras).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT))
        Torch.isOff = true
        // Building the notification creates the PendingIntents that the lookups below find.
        inflate()
        val torch = PendingIntent.getBroadcast(app, 5, Intent(app, CommonReceiver::class.java).setAction("torch"), LOOKUP)
        for (lit in listOf(true, false)) {
            torch.send()
            // Idling delivers the broadcast to CommonReceiver before the torch state is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(lit, shadowOf(cameras).getTorchMode("0"))
            // The notification is rebuilt after each toggle, so its icon follows the torch state.
            val icon = NotificationController.notification!!.contentView.apply(app, FrameLayout(app))
                .findViewById<ImageView>(R.id.iv_flash)!!.drawable
            assertEquals(if (lit) R.drawable.ic_torch_on else R.drawable.ic_torch_off, shadowOf(icon).createdFromResId)
        }
        // The shadow knows no torch mode for a camera whose torch was never set: the front one.
        assertTrue(runCatching { shadowOf(cameras).getTorchMode("1") }.isFailure)
    }

    @Test
    fun torchBelowApi23HoldsTheCameraWhileLit() {
        Torch.isOff = true
        inflate()
        val torch = PendingIntent.getBroadcast(app, 5, Intent(app, CommonReceiver::class.java).setAction("torch"), LOOKUP)
        val sdk = Build.VERSION.SDK_INT
        // Below API 23 the receiver takes the old Camera path; the real level is restored in
        // finally so later tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1)
        try {
            torch.send()
            shadowOf(Looper.getMainLooper()).idle()
            // While lit, the opened Camera is held in a static field so the next toggle can
            // release it.
            val camera = CommonReceiver.torchCamera!!
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
            assertFalse(shadowOf(camera).isReleased)
            torch.send()
            shadowOf(Looper.getMainLooper()).idle()
            // The second toggle releases the camera, clears the field and marks the torch off.
            assertTrue(shadowOf(camera).isReleased && CommonReceiver.torchCamera == null && Torch.isOff)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun batteryChangeSetsTheLevelHomeShows() {
        // Creating the service registers the receiver that handles the broadcast below.
        Robolectric.buildService(CommonService::class.java).create()
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42, CommonReceiver.batteryLevel)
    }

    @Test
    fun temperatureComesFromBatteryAndTurnsRedFrom40() {
        // The extra is in tenths of a degree: 405 is 40.5 °C, shown as 40, and a sticky broadcast
        // stays readable after it is sent.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 405))
        CpuCoolerUtil.refreshTemperature()
        assertEquals(40, CpuCoolerUtil.cpuTemperature)
        assertTemperature("40℃", "#FF493C")
        // 398 is 39.8 °C, which becomes 39, so the value is truncated, not rounded, and drops
        // below the red threshold of 40.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 398))
        CpuCoolerUtil.finish()
        assertTemperature("39℃", "#1A1A1A")
    }

    private fun assertTemperature(text: String, color: String) {
        val temp = NotificationController.notification!!.contentView.apply(app, FrameLayout(app))
            .findViewById<TextView>(R.id.tv_temp)!!
        assertEquals(text, temp.text.toString())
        assertEquals(Color.parseColor(color), temp.currentTextColor)
    }

    /**
     * Builds the notification and inflates its content view the way the status bar would.
     */
    private fun inflate(): View = NotificationController.buildNotification().contentView.apply(app, FrameLayout(app))

    /**
     * Counts only CommonReceiver registrations that listen for battery changes.
     */
    private fun batteryReceivers() = shadowOf(app).registeredReceivers.count {
        it.broadcastReceiver is CommonReceiver && it.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)
    }

    private fun camera(facing: Int) = ShadowCameraCharacteristics.newCameraCharacteristics().also {
        val shadow = shadowOf(it)
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
    }

    /**
     * Polls for up to 5 s of wall time, idling the main looper between sleeps so posted results
     * arrive; the final assert fails if the time runs out.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private companion object {
        /**
         * FLAG_NO_CREATE never makes a new PendingIntent, so a lookup only succeeds when the code
         * under test created a matching one.
         */
        const val LOOKUP = PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    }
}

/*
 * Keeps one temperature value by polling the battery's sticky broadcast through the Context that
 * Koin holds. Each refresh stores the value and then redraws the notification, so the notification
 * shows the value just stored.
 */
package com.dorrolio.tool.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.coroutine.NotificationController
import org.koin.core.context.GlobalContext

/**
 * The temperature shown by the notification and the CPU card of Home, in whole ℃. It is read from
 * the sticky battery broadcast that CommonService listens to (its "temperature" extra, in tenths of
 * a degree); 0 until the first reading.
 */
object CpuCoolerUtil {
    @JvmField
    var cpuTemperature = 0

    /**
     * Takes a new reading and redraws the notification. Without a battery broadcast the last
     * reading stays.
     */
    fun refreshTemperature() {
        // With a null receiver, registerReceiver registers nothing and returns the last sticky
        // intent; it returns null when none has been sent yet.
        val battery = GlobalContext.get().get<Context>()
            .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return
        // The default is the old value in tenths, so a missing extra keeps it. Integer division
        // truncates: 357 becomes 35.
        cpuTemperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, cpuTemperature * 10) / 10
        NotificationController.updateNotification()
    }

    /**
     * Called when the CPU cooler has run: the notification and Home show the reading taken after it.
     */
    fun finish() {
        refreshTemperature()
    }
}

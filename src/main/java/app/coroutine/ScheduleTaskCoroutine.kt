/*
 * Runs two endless loops inside a CommonService until they are cancelled. One loop checks how long
 * ago a boost and a clean were last recorded in SharedPreferences and raises the matching warning
 * on the notification. The other refreshes the CPU temperature. coroutineScope suspends until both
 * children end. ScheduleTaskCoroutine wraps this function as a suspend block that takes a scope.
 */
package app.coroutine

import android.content.SharedPreferences
import com.dorrolio.tool.notification.CommonService
import com.dorrolio.tool.util.CpuCoolerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

suspend fun CommonService.startScheduleTask() {
    coroutineScope {
        launch {
            while (isActive) {
                // A missing key reads as 0, so a device that never boosted is past the limit on
                // the first pass. 4 * 3600 * 1000 is 14,400,000 ms, which is four hours and still
                // fits in an Int.
                if (System.currentTimeMillis() - (getKoin().get<SharedPreferences>()
                        .getLong("boost_finish", 0)) > 4 * 3600 * 1000
                ) {
                    NotificationController.boostWarning = true
                    NotificationController.updateNotification()
                }
                // Checked separately from boost, so when both are stale the notification is
                // rebuilt twice in one pass.
                if (System.currentTimeMillis() - (getKoin().get<SharedPreferences>()
                        .getLong("clean_finish", 0)) > 4 * 3600 * 1000
                ) {
                    NotificationController.cleanWarning = true
                    NotificationController.updateNotification()
                }
                // The loop sleeps 7,200,000 ms, which is two hours. A warning can therefore appear
                // up to two hours after the four-hour limit is passed.
                delay(2 * 3600 * 1000)
            }
        }

        launch {
            // 低频定时更新温度
            while (isActive) {
                // This loop never calls updateNotification. The new reading reaches the bar only
                // at the next rebuild. The delay below is 1,800,000 ms.
                CpuCoolerUtil.refreshTemperature()
                delay(30 * 60 * 1000)
            }
        }
    }
}

/**
 * The scheduled task as the block that CommonService launches in the app scope.
 */
class ScheduleTaskCoroutine(private val service: CommonService) : suspend (CoroutineScope) -> Unit {
    /**
     * startScheduleTask opens its own child scope, so invoke returns only when both loops end,
     * normally by cancellation.
     */
    override suspend fun invoke(scope: CoroutineScope) = service.startScheduleTask()
}

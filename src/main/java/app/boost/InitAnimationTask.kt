/*
 * Fills the activity's items with up to 30 installed non-system apps, each with its label and
 * icon. It then arms the intro Lottie animation to start the scan when it ends. Package lookups
 * run on the caller's dispatcher, and only the listener registration moves to the main dispatcher.
 * A failure while reading any app's info drops the whole batch, so items gets either the full list
 * or nothing.
 */
package app.boost

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.dorrolio.tool.boost.BoostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class InitAnimationTask(private val activity: BoostActivity) {

    suspend fun run() {
        var runningAppList: MutableList<RunningApp>? = mutableListOf()
        try {
            val context: Application = GlobalContext.get().get()
            val appList = mutableListOf<String>()
            try {
                // If listing packages fails, appList stays empty and no apps are added, but the
                // animation listener is still set.
                for (packageInfo in context.packageManager.getInstalledPackages(0)) {
                    appList.add(packageInfo.packageName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            for (app in appList) {
                val info = context.packageManager.getApplicationInfo(app, PackageManager.GET_META_DATA)
                // An app counts as a system app if either flag is set, so updated system apps are
                // skipped too.
                val isSystemApp = info.flags and ApplicationInfo.FLAG_SYSTEM != 0
                        || info.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0
                if (!isSystemApp && info.packageName != context.packageName) {
                    runningAppList!!.add(
                        RunningApp(
                            info.loadLabel(context.packageManager).toString(),
                            context.packageManager.getApplicationIcon(app)
                        )
                    )
                    // Stops gathering once 30 apps have been collected.
                    if (runningAppList!!.size >= 30) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Discards entries already gathered, so a partial list is never added to items.
            runningAppList = null
        }
        runningAppList?.let {
            activity.items.addAll(it)
        }
        withContext(Dispatchers.Main) {
            activity.binding!!.lottieView.addAnimatorUpdateListener {
                // Fires on the frame where the animation reaches its end, with a fraction of
                // exactly 1.0.
                if (it.animatedFraction == 1.0f) {
                    BoostActivity.launchScan(activity)
                }
            }
        }
    }
}

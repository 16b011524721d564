/*
 * Builds and posts one ongoing custom notification bar whose tiles open the boost, clean, CPU and
 * VPN screens and toggle the torch. The content is never patched in place: updateNotification
 * calls buildNotification, which calls buildRemoteViews, and that reads the two warning flags, the
 * torch state and the CPU temperature at that moment. So callers must set a flag before they ask
 * for a redraw. The flags are raised from outside this object and cleared here when the matching
 * string event arrives on EventBus. The Context is taken from Koin on each use.
 */
package app.coroutine

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.dorrolio.tool.R
import com.dorrolio.tool.boost.BoostActivity
import com.dorrolio.tool.clean.CleanActivity
import com.dorrolio.tool.home.function.FunctionType
import com.dorrolio.tool.notification.CommonReceiver
import com.dorrolio.tool.util.CpuCoolerUtil
import com.dorrolio.tool.vpn.VpnActivity
import app.torch.Torch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent

object NotificationController : KoinComponent {

    /**
     * Raised elsewhere when too long has passed since the last boost or clean. Here they are only
     * cleared, by onEvent. Each flag drives one warning icon in the bar.
     */
    var boostWarning = false
    var cleanWarning = false
    /**
     * Holds whatever buildNotification produced last. It is null until the first build.
     */
    var notification: Notification? = null
    /**
     * Resolved once, when the object is first touched. Koin must already hold a Context definition
     * by then, or the lookup fails and the object cannot initialize.
     */
    private var notificationManager: NotificationManager? =
        getKoin().get<Context>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Runs after the field initializers, on first access to the object. String events posted
     * before anything touches NotificationController are therefore not delivered to onEvent.
     */
    init {
        EventBus.getDefault().register(this)
    }

    fun updateNotification() {
        // Always posts under id 1000, so each call replaces the same notification rather than
        // adding a new one.
        notificationManager?.notify(1000, buildNotification())
    }

    fun buildNotification(): Notification {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "channel_id"
            val channelName = "channel_name"
            val importance = NotificationManager.IMPORTANCE_LOW
            // The channel is created on every build. Registering an id that already exists leaves
            // a single channel. IMPORTANCE_LOW keeps the ongoing bar silent.
            val channel = NotificationChannel(channelId, channelName, importance)
            notificationManager?.createNotificationChannel(channel)
            NotificationCompat.Builder(getKoin().get(), channelId).apply {
                setSmallIcon(R.drawable.ic_logo)
                setCustomContentView(buildRemoteViews())
                setOngoing(true)
                setChannelId(channel.id)
            }.build()
        } else {
            // Android versions below O have no channels, so the id passed here has no effect.
            NotificationCompat.Builder(getKoin().get(), "channel_id").apply {
                setSmallIcon(R.drawable.ic_logo)
                setCustomContentView(buildRemoteViews())
                setOngoing(true)
            }.build()
        }.also {
            notification = it
        }
    }

    fun buildRemoteViews(): RemoteViews {
        return RemoteViews(getKoin().get<Context>().packageName, R.layout.notificationbar_view).apply {
            // INVISIBLE rather than GONE keeps the space of a hidden icon, so the row layout does
            // not shift when a warning toggles.
            setViewVisibility(
                R.id.iv_clean_warning,
                if (cleanWarning) View.VISIBLE else View.INVISIBLE
            )
            setViewVisibility(
                R.id.iv_boost_warning,
                if (boostWarning) View.VISIBLE else View.INVISIBLE
            )
            // ic_torch_off is shown while the torch is off.
            setImageViewResource(
                R.id.iv_flash,
                if (Torch.isOff) R.drawable.ic_torch_off else R.drawable.ic_torch_on
            )
            // A reading of 40 or more takes the first color and 39 takes the second. For example,
            // 45 is shown as "45℃" in the first color.
            setTextColor(
                R.id.tv_temp,
                Color.parseColor(
                    if (CpuCoolerUtil.cpuTemperature >= 40) "#FF493C" else "#1A1A1A"
                )
            )
            setTextViewText(R.id.tv_temp, "${CpuCoolerUtil.cpuTemperature}℃")

            // BOOST
            setOnClickPendingIntent(R.id.rl_notice_boost, PendingIntent.getActivity(
                getKoin().get(),
                1,
                Intent(getKoin().get(), BoostActivity::class.java).apply {
                    // BOOST (code 1) and CPU (code 3) both target BoostActivity with intents that
                    // differ only in extras. Extras are ignored when PendingIntents are matched,
                    // so the distinct request codes keep them as two entries. Without them,
                    // FLAG_UPDATE_CURRENT would overwrite one tile's extras with the other's.
                    putExtra("function", FunctionType.BOOST)
                    // Every tile sets this extra to true, so the opened screen can tell that the
                    // launch came from the bar.
                    putExtra("noticebar_to_function", true)
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ))

            // CLEAN
            setOnClickPendingIntent(R.id.rl_notice_clean, PendingIntent.getActivity(
                getKoin().get(),
                2,
                Intent(getKoin().get(), CleanActivity::class.java).apply {
                    putExtra("function", FunctionType.CLEAN)
                    putExtra("noticebar_to_function", true)
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ))

            // CPU
            setOnClickPendingIntent(R.id.ll_notice_cpu, PendingIntent.getActivity(
                getKoin().get(),
                3,
                Intent(getKoin().get(), BoostActivity::class.java).apply {
                    putExtra("function", FunctionType.CPU)
                    putExtra("noticebar_to_function", true)
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ))

            // VPN
            setOnClickPendingIntent(R.id.ll_notice_vpn, PendingIntent.getActivity(
                getKoin().get(),
                4,
                Intent(getKoin().get(), VpnActivity::class.java).apply {
                    putExtra("function", FunctionType.VPN)
                    putExtra("noticebar_to_function", true)
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ))

            // TORCH
            setOnClickPendingIntent(R.id.ll_notice_flash, PendingIntent.getBroadcast(
                getKoin().get(),
                5,
                Intent(getKoin().get(), CommonReceiver::class.java).apply {
                    // The torch tile sends a broadcast instead of starting an activity, so
                    // toggling opens no screen. Its icon changes only when the notification is
                    // next rebuilt.
                    action = "torch"
                }
                ,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ))
        }
    }

    /**
     * Receives every String posted to the default EventBus, on the posting thread, because no
     * threadMode is given.
     */
    @Subscribe
    fun onEvent(event: String) {
        // "boost_finish" and "clean_finish" each clear their flag and redraw at once. Any other
        // string is ignored.
        when (event) {
            "clean_finish" -> {
                cleanWarning = false
                updateNotification()
            }

            "boost_finish" -> {
                boostWarning = false
                updateNotification()
            }
        }
    }
}

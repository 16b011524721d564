/*
 * Builds the VPN's ongoing notification from the state and traffic figures passed in. It first
 * makes sure the low-importance channel exists. It then sets a title by state and, only while
 * connected, a line with the elapsed time, both speeds and the bytes received. When VpnSettings
 * names an activity, it adds the same PendingIntent as the tap action and the stop button.
 */
package com.module.vpncore.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorrolio.tool.R;

import common.format.SizeFormatter;

import java.util.Locale;

import lib.vpn.core.api.Vpn;
import lib.vpn.core.api.factory.NotificationFactory;
import vpncore.VpnSettings;

/**
 * The VPN's foreground notification: the state, and once connected the time since connecting,
 * the speeds and the bytes received; its action opens VpnSettings.disconnectActionActivityClass.
 */
public class DefaultNotificationFactory implements NotificationFactory {
    /**
     * Public and mutable; it is used both as the small icon and as the stop action's icon.
     */
    public static int iconAction = R.drawable.ic_logo;
    static final String CHANNEL_ID = "vpn_status";

    @Override
    public Notification createNotification(Context context, Vpn.State state, long connectedTime,
                                           long speedDown, long speedUp, long byteIn) {
        // Channels exist only from Android O. Creating an existing channel id again leaves that
        // channel in place, so doing it on every build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, context.getString(R.string.vpn), NotificationManager.IMPORTANCE_LOW));
        }
        // Anything other than connected or connecting gets the connect text.
        int titleRes = state == Vpn.State.CONNECTED ? R.string.connected
                : state == Vpn.State.CONNECTING ? R.string.connecting : R.string.connect;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconAction)
                .setContentTitle(context.getString(titleRes))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        if (state == Vpn.State.CONNECTED) {
            // Clamped so a clock behind connectedTime shows 00:00:00. 3,725 seconds formats as
            // 01:02:05.
            long seconds = Math.max(0, System.currentTimeMillis() - connectedTime) / 1000;
            builder.setContentText(String.format(Locale.US, "%02d:%02d:%02d  ↓%s/s  ↑%s/s  %s", seconds / 3600,
                    seconds / 60 % 60, seconds % 60, SizeFormatter.format(speedDown), SizeFormatter.format(speedUp),
                    SizeFormatter.format(byteIn)));
        }
        // Without a class set, the notification has neither a tap action nor a stop button.
        if (VpnSettings.disconnectActionActivityClass != null) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across rebuilds.
            // FLAG_IMMUTABLE is required from Android 12.
            PendingIntent open = PendingIntent.getActivity(context, 0,
                    new Intent(context, VpnSettings.disconnectActionActivityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(open).addAction(iconAction, context.getString(R.string.stop), open);
        }
        return builder.build();
    }
}

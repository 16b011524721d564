/*
 * Runs as a long-lived started service. On Android O and later it enters the foreground with a
 * notification. It then launches ScheduleTaskCoroutine in the app-wide scope and listens for
 * battery broadcasts through CommonReceiver until destroyed.
 */
package com.dorrolio.tool.notification;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import app.boot.AppScope;
import app.coroutine.LoggingExceptionHandler;
import app.coroutine.NotificationController;
import app.coroutine.ScheduleTaskCoroutine;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

public final class CommonService extends Service {
    /**
     * Set in onCreate and kept so that onDestroy unregisters the same instance.
     */
    public CommonReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // Android O and later require a foreground notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 1000 is the notification ID, and startForeground requires a nonzero one.
            startForeground(1000, NotificationController.INSTANCE.buildNotification());
        }

        // launch the background coroutine in the app scope
        BuildersKt.launch(
                AppScope.scope,
                new LoggingExceptionHandler(
                        CoroutineExceptionHandler.Key
                ),
                CoroutineStart.DEFAULT,
                new ScheduleTaskCoroutine(this)
        );

        receiver = new CommonReceiver();
        final IntentFilter filter = new IntentFilter();
        // ACTION_BATTERY_CHANGED reaches only receivers registered at runtime like this one.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Returning null means clients cannot bind, so the service is only ever started.
        return null;
    }

    @Override
    public int onStartCommand(
            final Intent intent,
            final int flags,
            final int startId
    ) {
        // The system recreates the service after killing it and redelivers a null intent, which
        // this method ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        // Unregistering here keeps the receiver from outliving the service.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}

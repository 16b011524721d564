/*
 * Android service that owns the single Vpn instance, exposes itself to VpnHelper through
 * LocalBinder, and keeps one status notification current. onCreate takes the first registered
 * VpnFactory, creates and initialises an OpenVpn bound to this service, and subscribes to state
 * and traffic events. Each event rebuilds the notification from VpnStateManager's counters.
 * onStartCommand promotes the service to foreground on ACTION_START_SERVICE, and onDestroy removes
 * the listeners and detaches the OpenVpn instance.
 */
package com.module.vpncore;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import lib.vpn.core.VpnConfig;
import lib.vpn.core.VpnStateManager;
import lib.vpn.core.api.Vpn;
import lib.vpn.core.api.factory.NotificationFactory;
import lib.vpn.core.api.factory.VpnFactory;
import lib.vpn.core.impl.openvpn.OpenVpn;
import lib.vpn.openvpn.core.VpnEvents;

import com.module.vpncore.notification.DefaultNotificationFactory;

import vpncore.api.model.VpnStateListener;

import java.util.NoSuchElementException;

/**
 * 管理 VPN 生命周期及调用状态通知的服务
 */
public class VpnStatusService extends Service {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * The same ID is used for startForeground and for every notify call, so updates replace the
   * foreground notification rather than adding new ones.
   */
  static final int notificationId = 876;
  /**
   * The service is not restarted automatically if the system kills it.
   */
  static final int defaultFlags = Service.START_NOT_STICKY;

  static final String ACTION_START_SERVICE = "ACTION_START_SERVICE";


  public class LocalBinder extends Binder {

    public VpnStatusService getService() {
      return VpnStatusService.this;
    }
  }

  public LocalBinder binder = new LocalBinder();
  /**
   * Bound to the main looper so traffic callbacks rebuild the notification on the main thread.
   */
  public Handler handler = new Handler(Looper.getMainLooper());

  public NotificationManagerCompat notificationManager;

  public Vpn vpnInstance;

  /** Keep the notification up to date with each state and each byte count. */
  final VpnStateListener stateListener = this::createNotification;
  /**
   * The byte counts passed in are ignored; the notification reads the current values from
   * VpnStateManager instead.
   */
  final VpnEvents.TrafficListener trafficListener = (in, out, diffIn, diffOut) ->
          handler.post(() -> createNotification(VpnStateManager.Holder.INSTANCE.state));

  /**
   * Reads a snapshot of connected time, speeds and received bytes, builds the notification through
   * the configured factory (which must be a DefaultNotificationFactory), posts it and returns it
   * for startForeground.
   */
  public final Notification createNotification(Vpn.State state) {
    NotificationFactory factory = VpnConfig.notificationFactory;
    VpnStateManager manager = VpnStateManager.Holder.INSTANCE;
    long connectedTime = manager.connectedTime;
    long speedDown = manager.speedDown;
    long speedUp = manager.speedUp;
    long byteIn = manager.byteIn;
    Notification notification = ((DefaultNotificationFactory) factory).createNotification(this, state, connectedTime,
            speedDown, speedUp, byteIn);
    notificationManager.notify(notificationId, notification);
    return notification;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    notificationManager = NotificationManagerCompat.from(this);

    if (vpnInstance!=null) {
      if (((OpenVpn)vpnInstance).isRunning()) return;
      else {
        OpenVpn oldVpn = (OpenVpn)vpnInstance;
        try {
          oldVpn.context.unbindService(oldVpn.serviceConnection);
        } catch (IllegalArgumentException e) {
          // not bound
        }
        oldVpn.context = null;
        VpnEvents.removeStateListener(oldVpn);
        VpnEvents.removeTrafficListener(oldVpn);
      }
    }

    String packageFactory = null;  //获取VPN服务接口

    VpnFactory factory = null;
    if (!TextUtils.isEmpty(packageFactory)) {
      VpnConfig.loadFactory(packageFactory);
      throw new NullPointerException();
    }
    // Use default VpnFactory
    for (VpnFactory p : VpnConfig.factories.values()) {
      factory = p;
      break;
    }
    if (factory == null) {
      throw new NoSuchElementException("can`t find default VpnFactory");
    }

    vpnInstance = factory.create();
    OpenVpn vpn = (OpenVpn)vpnInstance;
    // The context must be set before init and the listener registration, since onDestroy later
    // uses it to unbind the OpenVpn's own connection.
    vpn.context = this;
    VpnEvents.addStateListener(vpn);
    VpnEvents.addTrafficListener(vpn);
    vpn.init();
    // The service's own listeners are added after the VPN is initialised and are the ones removed
    // first in onDestroy.
    VpnStateManager.Holder.INSTANCE.listeners.add(stateListener);
    VpnEvents.addTrafficListener(trafficListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    VpnStateManager.Holder.INSTANCE.listeners.remove(stateListener);
    VpnEvents.removeTrafficListener(trafficListener);
    if (vpnInstance!=null) {
      OpenVpn vpn = (OpenVpn)vpnInstance;
      try {
        // unbindService throws IllegalArgumentException when the connection was never bound, so
        // the failure is swallowed and cleanup continues.
        vpn.context.unbindService(vpn.serviceConnection);
      } catch (IllegalArgumentException e) {
        // not bound
      }
      vpn.context = null;
      VpnEvents.removeStateListener(vpn);
      VpnEvents.removeTrafficListener(vpn);
    }

  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent is handed to the base class, whose result is returned instead of defaultFlags.
    if (intent == null) {
      return super.onStartCommand(null, flags, startId);
    }

    String action = intent.getAction();
    // Only this action promotes to foreground; other intents just return START_NOT_STICKY.
    if (ACTION_START_SERVICE.equals(action)) {
      startForeground(notificationId,
              createNotification(VpnStateManager.Holder.INSTANCE.state));
    }
    return defaultFlags;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Every client gets the same LocalBinder, which returns this service instance.
    return this.binder;
  }
}

package vpncore;

/** Settings of the VPN module that the app sets at run time. */
public final class VpnSettings {
    /** The activity that the notification's disconnect action opens. */
    public static Class<?> disconnectActionActivityClass;
}

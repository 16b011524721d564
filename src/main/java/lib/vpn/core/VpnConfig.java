/*
 * Holds the engine factories in a map keyed by class name, and the notification factory in a
 * replaceable static. The OpenVPN factory is put in when the class loads, before any lookup.
 * loadFactory adds more by reflection.
 */
package lib.vpn.core;

import com.module.vpncore.notification.DefaultNotificationFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import lib.vpn.core.api.factory.NotificationFactory;
import lib.vpn.core.api.factory.VpnFactory;
import lib.vpn.core.impl.openvpn.OpenVpn;

/**
 * The engine factories by name and the notification factory. The OpenVPN factory and the default
 * notification factory are registered when the class is first used.
 */
public final class VpnConfig {
    /**
     * LinkedHashMap keeps registration order, so OpenVpn stays first.
     */
    public static final Map<String, VpnFactory> factories = new LinkedHashMap<>();
    public static NotificationFactory notificationFactory = new DefaultNotificationFactory();

    static {
        // OpenVpn::new serves as the factory, so each create() gives a new engine.
        factories.put(OpenVpn.class.getName(), OpenVpn::new);
    }

    /** Registers the VpnFactory class of the given name. */
    public static void loadFactory(String className) {
        try {
            // Needs a public no-argument constructor. A class that is not a VpnFactory throws
            // ClassCastException, which is not caught here. A name registered again replaces its
            // factory.
            factories.put(className, (VpnFactory) Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("can`t load VpnFactory " + className, e);
        }
    }
}

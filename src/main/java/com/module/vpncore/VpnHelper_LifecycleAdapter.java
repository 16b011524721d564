/*
 * Passes lifecycle events to VpnHelper: ON_CREATE calls bindVpn and ON_DESTROY calls unbindVpn;
 * other events are ignored.
 */
package com.module.vpncore;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VpnHelper_LifecycleAdapter implements GeneratedAdapter {
    public final VpnHelper helper;

    public VpnHelper_LifecycleAdapter(VpnHelper helper) {
        this.helper = helper;
    }


    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAnyCalled, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // When the any-event pass is running there is nothing to dispatch, because VpnHelper has
        // no ON_ANY method.
        if (onAnyCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, the method runs only if the logger approves that name for
            // this call type.
            if (!hasLogger || logger.approveCall("bindVpn", 1)) {
                helper.bindVpn();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("unbindVpn", 1)) {
                helper.unbindVpn();
            }
            return;
        }
    }
}

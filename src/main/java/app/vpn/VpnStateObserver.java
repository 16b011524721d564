package app.vpn;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.VpnBinding;

import com.dorrolio.tool.R;
import com.dorrolio.tool.vpn.VpnActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import vpncore.api.model.VpnState;

/**
 * Mirrors each VpnState onto the status text and three animation views. For each handled state,
 * exactly one of the three views is left visible.
 */
public final class VpnStateObserver<T> implements n.q.t_2 {
    public final VpnActivity activity;

    public VpnStateObserver(VpnActivity vpnActivity) {
        this.activity = vpnActivity;
    }

    @Override
    public void a(Object t) {
        VpnState it = (VpnState) t;
        if (it != null) {
            // Update the status text and animations for the new state
            switch (it.ordinal()) {

                // Cases go by ordinal, so they depend on VpnState's declaration order, and
                // reordering the enum changes which branch runs. Ordinal 3 and any other value
                // fall to default and leave the screen as it is.
                case 0: {
                    n.b0.a binding =
                        this.activity.binding;
                    q.v.c.h.c(binding);
                    ((VpnBinding) binding).tvStatus.setText(R.string.connected);
                    n.b0.a binding2 =
                        this.activity.binding;
                    q.v.c.h.c(binding2);
                    View view = ((VpnBinding) binding2).animNoConnect;
                    q.v.c.h.d(view, "binding.animNoConnect");
                    // 0 shows a view, while 4 hides it but keeps its layout space.
                    view.setVisibility(4);
                    n.b0.a binding3 =
                        this.activity.binding;
                    q.v.c.h.c(binding3);
                    View view2 = ((VpnBinding) binding3).animConnecting;
                    q.v.c.h.d(view2, "binding.animConnecting");
                    view2.setVisibility(4);
                    n.b0.a binding4 =
                        this.activity.binding;
                    q.v.c.h.c(binding4);
                    View view3 = ((VpnBinding) binding4).animConnected;
                    q.v.c.h.d(view3, "binding.animConnected");
                    view3.setVisibility(0);
                    VpnActivity vpnActivity = this.activity;
                    // connectionState still holds the previous state here, because it is only
                    // assigned at the end. Success is reported only on a step from CONNECTING, not
                    // on a repeated connected update.
                    if (vpnActivity.connectionState == VpnState.CONNECTING) {
                        VpnActivity.onConnected(vpnActivity);
                        FirebaseAnalytics.getInstance(this.activity)
                            .logEvent("Vpn_connect_success", new Bundle());
                    }
                    break;
                }
                case 1: {
                    n.b0.a binding =
                        this.activity.binding;
                    q.v.c.h.c(binding);
                    ((VpnBinding) binding).tvStatus.setText(R.string.connecting);
                    n.b0.a binding2 =
                        this.activity.binding;
                    q.v.c.h.c(binding2);
                    View view = ((VpnBinding) binding2).animNoConnect;
                    q.v.c.h.d(view, "binding.animNoConnect");
                    view.setVisibility(4);
                    n.b0.a binding3 =
                        this.activity.binding;
                    q.v.c.h.c(binding3);
                    View view2 = ((VpnBinding) binding3).animConnecting;
                    q.v.c.h.d(view2, "binding.animConnecting");
                    view2.setVisibility(0);
                    n.b0.a binding4 =
                        this.activity.binding;
                    q.v.c.h.c(binding4);
                    View view3 = ((VpnBinding) binding4).animConnected;
                    q.v.c.h.d(view3, "binding.animConnected");
                    view3.setVisibility(4);
                    break;
                }
                case 2: {
                    n.b0.a binding =
                        this.activity.binding;
                    q.v.c.h.c(binding);
                    ((VpnBinding) binding).tvStatus.setText(R.string.connect);
                    n.b0.a binding2 =
                        this.activity.binding;
                    q.v.c.h.c(binding2);
                    View view = ((VpnBinding) binding2).animNoConnect;
                    q.v.c.h.d(view, "binding.animNoConnect");
                    view.setVisibility(0);
                    n.b0.a binding3 =
                        this.activity.binding;
                    q.v.c.h.c(binding3);
                    View view2 = ((VpnBinding) binding3).animConnecting;
                    q.v.c.h.d(view2, "binding.animConnecting");
                    view2.setVisibility(4);
                    n.b0.a binding4 =
                        this.activity.binding;
                    q.v.c.h.c(binding4);
                    View view3 = ((VpnBinding) binding4).animConnected;
                    q.v.c.h.d(view3, "binding.animConnected");
                    view3.setVisibility(4);
                    // Ordinal 2 is reported as a failed connection every time it arrives, whatever
                    // the previous state was.
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.activity);
                    Bundle bundle = new Bundle();
                    bundle.putString("reason", "connect fail");
                    instance.logEvent("Vpn_connect_failed", bundle);
                    break;
                }
                // Gives the same screen as ordinal 2 but sends no failure event.
                case 4: {
                    n.b0.a binding =
                        this.activity.binding;
                    q.v.c.h.c(binding);
                    ((VpnBinding) binding).tvStatus.setText(R.string.connect);
                    n.b0.a binding2 =
                        this.activity.binding;
                    q.v.c.h.c(binding2);
                    View view = ((VpnBinding) binding2).animNoConnect;
                    q.v.c.h.d(view, "binding.animNoConnect");
                    view.setVisibility(0);
                    n.b0.a binding3 =
                        this.activity.binding;
                    q.v.c.h.c(binding3);
                    View view2 = ((VpnBinding) binding3).animConnecting;
                    q.v.c.h.d(view2, "binding.animConnecting");
                    view2.setVisibility(4);
                    n.b0.a binding4 =
                        this.activity.binding;
                    q.v.c.h.c(binding4);
                    View view3 = ((VpnBinding) binding4).animConnected;
                    q.v.c.h.d(view3, "binding.animConnected");
                    view3.setVisibility(4);
                    break;
                }
                default:
                    break;
            }
        }
        // Stored last so the checks above compare against the prior state. A null state skips the
        // switch.
        VpnActivity vpnActivity = this.activity;
        q.v.c.h.d(it, "it");
        vpnActivity.connectionState = it;
    }
}

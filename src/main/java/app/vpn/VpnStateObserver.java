package app.vpn;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.VpnBinding;

import com.dorrolio.tool.R;
import com.dorrolio.tool.vpn.VpnActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import lib.vpn.core.api.Vpn;

/**
 * Mirrors each VpnState onto the status text and three animation views. For each handled state,
 * exactly one of the three views is left visible.
 */
public final class VpnStateObserver<T> implements Observer {
    public final VpnActivity activity;

    public VpnStateObserver(VpnActivity vpnActivity) {
        this.activity = vpnActivity;
    }

    @Override
    public void onChanged(Object t) {
        Vpn.State it = (Vpn.State) t;
        if (it != null) {
            // Update the status text and animations for the new state
            switch (it.ordinal()) {

                // Cases go by ordinal, so they depend on Vpn.State's declaration order, and
                // reordering the enum changes which branch runs. Ordinal 3 and any other value
                // fall to default and leave the screen as it is.
                case 0: {
                    ViewBinding binding =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding);
                    ((VpnBinding) binding).tvStatus.setText(R.string.connected);
                    ViewBinding binding2 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    View view = ((VpnBinding) binding2).animNoConnect;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.animNoConnect");
                    // 0 shows a view, while 4 hides it but keeps its layout space.
                    view.setVisibility(4);
                    ViewBinding binding3 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding3);
                    View view2 = ((VpnBinding) binding3).animConnecting;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.animConnecting");
                    view2.setVisibility(4);
                    ViewBinding binding4 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding4);
                    View view3 = ((VpnBinding) binding4).animConnected;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.animConnected");
                    view3.setVisibility(0);
                    VpnActivity vpnActivity = this.activity;
                    // connectionState still holds the previous state here, because it is only
                    // assigned at the end. Success is reported only on a step from CONNECTING, not
                    // on a repeated connected update.
                    if (vpnActivity.connectionState == Vpn.State.CONNECTING) {
                        VpnActivity.startCollecting(vpnActivity);
                        FirebaseAnalytics.getInstance(this.activity)
                            .logEvent("Vpn_connect_success", new Bundle());
                    }
                    break;
                }
                case 1: {
                    ViewBinding binding =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding);
                    ((VpnBinding) binding).tvStatus.setText(R.string.connecting);
                    ViewBinding binding2 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    View view = ((VpnBinding) binding2).animNoConnect;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.animNoConnect");
                    view.setVisibility(4);
                    ViewBinding binding3 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding3);
                    View view2 = ((VpnBinding) binding3).animConnecting;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.animConnecting");
                    view2.setVisibility(0);
                    ViewBinding binding4 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding4);
                    View view3 = ((VpnBinding) binding4).animConnected;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.animConnected");
                    view3.setVisibility(4);
                    break;
                }
                case 2: {
                    ViewBinding binding =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding);
                    ((VpnBinding) binding).tvStatus.setText(R.string.connect);
                    ViewBinding binding2 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    View view = ((VpnBinding) binding2).animNoConnect;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.animNoConnect");
                    view.setVisibility(0);
                    ViewBinding binding3 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding3);
                    View view2 = ((VpnBinding) binding3).animConnecting;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.animConnecting");
                    view2.setVisibility(4);
                    ViewBinding binding4 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding4);
                    View view3 = ((VpnBinding) binding4).animConnected;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.animConnected");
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
                    ViewBinding binding =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding);
                    ((VpnBinding) binding).tvStatus.setText(R.string.connect);
                    ViewBinding binding2 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    View view = ((VpnBinding) binding2).animNoConnect;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.animNoConnect");
                    view.setVisibility(0);
                    ViewBinding binding3 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding3);
                    View view2 = ((VpnBinding) binding3).animConnecting;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.animConnecting");
                    view2.setVisibility(4);
                    ViewBinding binding4 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding4);
                    View view3 = ((VpnBinding) binding4).animConnected;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.animConnected");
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
        Intrinsics.checkNotNullExpressionValue(it, "it");
        vpnActivity.connectionState = it;
    }
}

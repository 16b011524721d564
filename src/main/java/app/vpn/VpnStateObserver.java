/*
 * Observes Vpn.State values for the VPN screen and redraws the status text and animation views. It
 * also compares each incoming state with the activity's connectionState, which it overwrites at
 * the end of every call, to decide whether CONNECTED follows CONNECTING. Only in that case does it
 * show an ad and log a success event. The activity's binding must be set before any value arrives,
 * since each branch checks it as non-null before every view it touches.
 */
package app.vpn;

import android.os.Bundle;
import android.view.View;

import app.ui.binding.VpnBinding;

import com.dorrolio.tool.R;
import com.dorrolio.tool.vpn.VpnActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import lib.vpn.core.api.Vpn;

/**
 * Mirrors each Vpn.State onto the status text and three animation views. For each handled state,
 * exactly one of the three views is left visible.
 */
public final class VpnStateObserver<T> implements Observer {
    /**
     * Its binding is redrawn, and its connectionState field is both read and written here.
     */
    public final VpnActivity activity;

    public VpnStateObserver(VpnActivity vpnActivity) {
        this.activity = vpnActivity;
    }

    @Override
    public void onChanged(Object t) {
        // Anything other than a Vpn.State makes this cast throw, while null passes the cast and is
        // dealt with below.
        Vpn.State state = (Vpn.State) t;
        if (state != null) {
            // Update the status text and animations for the new state
            switch (state) {

                // DISCONNECTING falls to default and leaves the screen as it is.
                case CONNECTED: {
                    VpnBinding binding =
                        this.activity.binding;
                    // The binding is fetched again for every view, and each fetch fails at once if
                    // the activity's binding is null.
                    Intrinsics.checkNotNull(binding);
                    binding.tvStatus.setText(R.string.connected);
                    VpnBinding binding2 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    View view = binding2.animNoConnect;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.animNoConnect");
                    // INVISIBLE rather than GONE keeps each hidden view's space in the layout, so
                    // changing which animation shows does not shift the layout around it.
                    view.setVisibility(View.INVISIBLE);
                    VpnBinding binding3 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding3);
                    View view2 = binding3.animConnecting;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.animConnecting");
                    view2.setVisibility(View.INVISIBLE);
                    VpnBinding binding4 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding4);
                    View view3 = binding4.animConnected;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.animConnected");
                    view3.setVisibility(View.VISIBLE);
                    VpnActivity vpnActivity = this.activity;
                    // The ad and success event fire only on a CONNECTING to CONNECTED step. If
                    // CONNECTED arrives again while connectionState is already CONNECTED, neither
                    // one fires.
                    if (vpnActivity.connectionState == Vpn.State.CONNECTING) {
                        // showAd is a static method that takes the activity. The success event is
                        // then logged with an empty bundle.
                        VpnActivity.showAd(vpnActivity);
                        FirebaseAnalytics.getInstance(this.activity)
                            .logEvent("Vpn_connect_success", new Bundle());
                    }
                    break;
                }
                case CONNECTING: {
                    VpnBinding binding =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding);
                    // Only the connecting animation stays visible while the status reads
                    // connecting.
                    binding.tvStatus.setText(R.string.connecting);
                    VpnBinding binding2 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    View view = binding2.animNoConnect;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.animNoConnect");
                    view.setVisibility(View.INVISIBLE);
                    VpnBinding binding3 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding3);
                    View view2 = binding3.animConnecting;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.animConnecting");
                    view2.setVisibility(View.VISIBLE);
                    VpnBinding binding4 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding4);
                    View view3 = binding4.animConnected;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.animConnected");
                    view3.setVisibility(View.INVISIBLE);
                    break;
                }
                case CONNECT_FAIL: {
                    VpnBinding binding =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding);
                    // Shows the connect prompt, the same text as NOT_CONNECTED, so apart from the
                    // logged event a failure looks the same as the idle screen.
                    binding.tvStatus.setText(R.string.connect);
                    VpnBinding binding2 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    View view = binding2.animNoConnect;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.animNoConnect");
                    view.setVisibility(View.VISIBLE);
                    VpnBinding binding3 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding3);
                    View view2 = binding3.animConnecting;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.animConnecting");
                    view2.setVisibility(View.INVISIBLE);
                    VpnBinding binding4 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding4);
                    View view3 = binding4.animConnected;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.animConnected");
                    view3.setVisibility(View.INVISIBLE);
                    // CONNECT_FAIL is reported as a failed connection every time it arrives, whatever
                    // the previous state was.
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.activity);
                    Bundle bundle = new Bundle();
                    // The reason is fixed text, so no detail about the failure reaches the event.
                    bundle.putString("reason", "connect fail");
                    instance.logEvent("Vpn_connect_failed", bundle);
                    break;
                }
                // Gives the same screen as CONNECT_FAIL but sends no failure event.
                case NOT_CONNECTED: {
                    VpnBinding binding =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding);
                    // This is also the screen that matches the view model's starting NOT_CONNECTED
                    // value.
                    binding.tvStatus.setText(R.string.connect);
                    VpnBinding binding2 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding2);
                    View view = binding2.animNoConnect;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.animNoConnect");
                    view.setVisibility(View.VISIBLE);
                    VpnBinding binding3 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding3);
                    View view2 = binding3.animConnecting;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.animConnecting");
                    view2.setVisibility(View.INVISIBLE);
                    VpnBinding binding4 =
                        this.activity.binding;
                    Intrinsics.checkNotNull(binding4);
                    View view3 = binding4.animConnected;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.animConnected");
                    view3.setVisibility(View.INVISIBLE);
                    break;
                }
                // Any other state skips the view updates but still becomes the stored
                // connectionState below.
                default:
                    break;
            }
        }
        // Stored last so the checks above compare against the prior state. A null state skips the
        // switch and then fails the null check below.
        VpnActivity vpnActivity = this.activity;
        Intrinsics.checkNotNullExpressionValue(state, "it");
        // The CONNECTED branch reads this value on the next call to tell a fresh connection from a
        // repeat.
        vpnActivity.connectionState = state;
    }
}

/*
 * Click handler for the home feature list. The clicked position picks which screen to start, and
 * every click is also logged to Firebase Analytics as a "Feature_start" event whose "feature"
 * parameter names the choice. Positions 0 to 2 open BoostActivity with a FunctionType extra that
 * selects its mode. Position 3 opens VpnActivity.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrolio.tool.boost.BoostActivity;
import com.dorrolio.tool.home.HomeActivity;
import com.dorrolio.tool.home.function.FunctionType;
import com.dorrolio.tool.vpn.VpnActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

// Opens the chosen feature and reports it to analytics
public final class FunctionItemClickListener implements OnItemClickListener {

    public final HomeActivity homeActivity;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Any position outside 0 to 3 starts nothing but still logs "Feature_start", with feature
        // set to the empty string.
        String type = "";
        switch (position) {
            case 0: {
                homeActivity.startActivity(new Intent(homeActivity, BoostActivity.class).putExtra("function", FunctionType.BOOST));
                type = "boost";
                break;
            }
            case 1: {
                // For example, position 1 opens the same BoostActivity as position 0 but passes
                // FunctionType.BATTERY, and the event logs "battery".
                homeActivity.startActivity(new Intent(homeActivity, BoostActivity.class).putExtra("function", FunctionType.BATTERY));
                type = "battery";
                break;
            }
            case 2: {
                homeActivity.startActivity(new Intent(homeActivity, BoostActivity.class).putExtra("function", FunctionType.CPU));
                type = "cpu";
                break;
            }
            case 3: {
                homeActivity.startActivity(new Intent(homeActivity, VpnActivity.class));
                type = "vpn";
                break;
            }
        }
        // The event is sent after the activity start has been requested, whatever the position
        // was.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(homeActivity);
        Bundle bundle = new Bundle();
        bundle.putString("feature", type);
        firebaseAnalytics.logEvent("Feature_start", bundle);
    }

    public FunctionItemClickListener(HomeActivity activity) {
        super();
        this.homeActivity = activity;
    }
}

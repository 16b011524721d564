/*
 * Handles a tap on a result-list row. It reads the tapped item's title resource id, opens the
 * matching screen and then finishes the result activity. The item is looked up in the activity's
 * own adapter, not in the adapter passed in.
 */
package app.result;

import android.content.Intent;
import android.view.View;

import com.dorrolio.tool.R;
import com.dorrolio.tool.boost.BoostActivity;
import com.dorrolio.tool.clean.CleanActivity;
import com.dorrolio.tool.home.function.FunctionType;
import com.dorrolio.tool.result.ResultActivity;
import com.dorrolio.tool.vpn.VpnActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class ResultItemClickListener implements OnItemClickListener {

    public final ResultActivity activity;

    public ResultItemClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Integer title = activity.getAdapter().getData().get(position).getTitle();
        // The chain tests clean, boost, battery, cpu and vpn in that order. A cpu title, for
        // example, fails the first three checks and opens BoostActivity with the "function" extra
        // set to FunctionType.CPU.
        if (title == null || title != R.string.result_clean_title) {
            if (title == null || title != R.string.result_boost_title) {
                if (title == null || title != R.string.result_battery_title) {
                    if (title == null || title != R.string.result_cpu_title) {
                        if (title != null && title == R.string.result_vpn_title) {
                            activity.startActivity(new Intent(activity, VpnActivity.class));
                        }
                    } else {
                        activity.startActivity(new Intent(activity, BoostActivity.class).putExtra("function", FunctionType.CPU));
                    }
                } else {
                    activity.startActivity(new Intent(activity, BoostActivity.class).putExtra("function", FunctionType.BATTERY));
                }
            } else {
                activity.startActivity(new Intent(activity, BoostActivity.class).putExtra("function", FunctionType.BOOST));
            }
        } else {
            activity.startActivity(new Intent(activity, CleanActivity.class));
        }
        // Runs on every tap, even when the title is null or matches nothing and no screen is
        // started.
        activity.finish();
    }
}

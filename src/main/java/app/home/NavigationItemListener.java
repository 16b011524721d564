/*
 * Drawer menu handler on the home screen. The about, privacy and FAQ items start their activities,
 * feedback goes to AppLinks.sendFeedback, and rate shows a RateDialog. Each one uses the home
 * activity as its context.
 */
package app.home;

import android.content.Intent;
import android.view.MenuItem;

import app.dialog.RateDialog;

import com.dorrolio.tool.R;
import com.dorrolio.tool.home.AboutUsActivity;
import com.dorrolio.tool.home.FaqActivity;
import com.dorrolio.tool.home.HomeActivity;
import com.dorrolio.tool.home.PrivacyContentActivity;
import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity homeActivity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Every branch, including unknown ids, returns false. Under NavigationView's listener
        // contract, false means the tapped item is not shown as selected, so no entry stays
        // highlighted after it opens a screen or dialog.
        switch (it.getItemId()) {
            case R.id.menu_about: {
                homeActivity.startActivity(new Intent(homeActivity, AboutUsActivity.class));
                return false;
            }
            case R.id.menu_privacy: {
                 homeActivity.startActivity(new Intent(homeActivity, PrivacyContentActivity.class));
                return false;
            }
            case R.id.menu_faq: {
                 homeActivity.startActivity(new Intent(homeActivity, FaqActivity.class));
                return false;
            }
            case R.id.menu_feedback: {
                 AppLinks.sendFeedback(homeActivity);
                return false;
            }
            case R.id.menu_rate: {
                new RateDialog(homeActivity).show();
                return false;
            }
            // Ids that are not listed do nothing.
            default: {
                return false;
            }
        }
    }

    public NavigationItemListener(HomeActivity activity) {
        super();
        this.homeActivity = activity;
    }
}

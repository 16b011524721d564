/*
 * Connects through VpnHelper after the ad step ends, first asking for VpnService consent when the
 * system needs it. The consent screen goes through the activity's result registry. A refusal
 * leaves the VPN off.
 */
package vpncore;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.module.vpncore.VpnHelper;

import vpncore.ads.AdHelper;

/** After the ad, asks for the VpnService consent and connects when the user allows it. */
public final class VpnPrepareCallback implements AdHelper.AdCallback {
    private final VpnHelper helper;

    public VpnPrepareCallback(VpnHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(boolean isSuccess) {
        // helper.context must be a FragmentActivity, which the result registry needs.
        FragmentActivity activity = (FragmentActivity) helper.context;
        // A null intent means consent was already given.
        Intent intent = VpnService.prepare(activity);
        if (intent == null) {
            // isSuccess is never read: consent and connection follow whatever the ad did.
            helper.connect();
            return;
        }
        activity.getActivityResultRegistry().register("vpn_prepare", new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only an allowed consent connects; a cancel does nothing.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        helper.connect();
                    }
                }).launch(intent);
    }
}

/*
 * Handles the two buttons of a feature popup on BoostActivity. Cancelling logs a Firebase event
 * that names the current feature, shows an extra ad and closes the popup. Confirming restarts the
 * scan and closes it.
 */
package app.boost

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dialog.CommonDialog
import com.dorrolio.tool.boost.BoostActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import java.util.Locale

class FeaturePopupListener(
    private val popup: CommonDialog,
    private val activity: BoostActivity,
) : CommonDialog.DialogClickListener {

    override fun onCancel() {
        FirebaseAnalytics.getInstance(activity).logEvent("Feature_popup_return",
            Bundle().apply {
                putString("feature", activity.functionType.name.lowercase(Locale.getDefault()))
            }
        )
        activity.lifecycleScope.launch {
            activity.showExtraAd()
        }
        popup.dismiss()
    }

    override fun onConfirm() {
        // Cleared first because the scan loop in ScanAppTask returns as soon as isBackPressed is
        // true.
        activity.isBackPressed = false
        BoostActivity.launchScan(activity)
        popup.dismiss()
    }
}

/*
 * Handles the buttons of the home dialog, with AppConfig.dialogMode and AppConfig.targetPackage
 * setting what each button does.
 */
package app.home;

import app.config.AppConfig;
import app.dialog.CommonDialog;

import com.dorrolio.tool.home.HomeActivity;

public final class HomeDialogListener implements CommonDialog.DialogClickListener {

    public final CommonDialog dialog;
    public final HomeActivity activity;

    /**
     * dialogMode == 1: cancelling exits the app.
     * dialogMode == 0: confirming closes the dialog.
     */
    @Override
    public void onCancel() {
        dialog.dismiss();
        // In any mode other than 1, cancelling only dismisses the dialog.
        if (AppConfig.dialogMode == 1) {
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }

    @Override
    public void onConfirm() {
        // In mode 1, confirming leaves the dialog on screen while the store page opens.
        if (AppConfig.dialogMode == 0) {
            dialog.dismiss();
        }
        // An empty targetPackage opens this app's own store page.
        if (AppConfig.targetPackage.length() == 0) {
            AppLinks.openStorePage(activity, activity.getPackageName());
        } else AppLinks.openStorePage(activity, AppConfig.targetPackage);
    }

    public HomeDialogListener(CommonDialog dialog, HomeActivity activity) {
        super();
        this.dialog = dialog;
        this.activity = activity;
    }
}

/*
 * Opens other apps by implicit intents: a mail draft to app_email with the app name as subject,
 * and a store listing for a package. Both add FLAG_ACTIVITY_NEW_TASK, so any Context can start
 * them, not only an Activity.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrolio.tool.R;

/**
 * The app's links out: a feedback mail to app_email and a package's store page.
 */
public final class AppLinks {
    private AppLinks() {
    }

    public static void sendFeedback(Context context) {
        // SENDTO with a mailto: URI matches mail apps only, not every app that shares text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.app_email)))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail app: nothing to send with.
        }
    }

    /** Opens the store app on the package's page, or the same page in a browser without it. */
    public static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // This second start is outside the try, so with no browser either,
            // ActivityNotFoundException reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

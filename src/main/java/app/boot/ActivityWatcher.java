/*
 * Tracks how many of the app's activities are started, and sends the user through the splash when
 * a start follows a full stop of all of them. The count lives in a shared IntRef, so App holds the
 * same number. Started and stopped callbacks must pair up for the count to reach 0.
 */
package app.boot;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dorrolio.tool.home.LauncherActivity;
import com.dorrolio.tool.home.PrivacyActivity;

import kotlin.jvm.internal.Ref;

/**
 * Counts the started activities of the app in the counter App hands over; when the app comes back
 * to the foreground, opens the splash with "to_previous" so that it shows the start ad and finishes
 * back to the screen the user was on.
 */
public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final Ref.IntRef counter;
    /** Set once no activity of the app is started any more. */
    public boolean inBackground;

    public ActivityWatcher(Application application, Ref.IntRef counter) {
        this.application = application;
        this.counter = counter;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    /**
     * Going from A to B starts B before A stops, so the count goes 1, 2, 1 and never reaches 0.
     * Only leaving the app sets inBackground, and the first launch has it false.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // The splash and the consent screen open by themselves; they are no return to a screen.
        if (counter.element++ == 0 && inBackground
                && !(activity instanceof LauncherActivity) && !(activity instanceof PrivacyActivity)) {
            activity.startActivity(new Intent(activity, LauncherActivity.class).putExtra("to_previous", true));
        }
        inBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        if (--counter.element == 0) inBackground = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}

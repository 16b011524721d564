package app.boot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Ref;

/**
 * Counts the started activities of the app in the counter App hands over.
 */
public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final Ref.IntRef counter;

    public ActivityWatcher(Application application, Ref.IntRef counter) {
        this.application = application;
        this.counter = counter;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        counter.element++;
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        counter.element--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}

/*
 * Runs the splash screen. Without a stored privacy agreement it opens PrivacyActivity and closes.
 * Otherwise it registers with EventBus and starts CommonService. If neither a start nor a finish
 * ad is cached, it loads ads and animates the app-name progress over the configured start-up time;
 * if one is cached, it completes the progress in one second. A "start" string on the bus also
 * completes the progress and then calls navigateHome, whose launched flag lets only the first
 * caller start the navigation coroutine.
 */
package com.dorrolio.tool.home;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads.AdManager;
import app.animation.GradientProgressListener;
import app.config.AppConfig;
import app.di.BindingActivity;
import app.home.LauncherAdCoroutine;
import app.ui.binding.LauncherBinding;

import com.dorrolio.tool.notification.CommonService;
import com.dorrolio.tool.view.GradientTextView;

import coroutines.core.Injection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.LauncherCallback;

public final class LauncherActivity extends BindingActivity<LauncherBinding> {
    /**
     * Both flags are read on first access through LauncherFlagSupplier: index 1 reads the
     * to_previous intent extra and index 0 the first_start_app preference.
     */
    public final Lazy<Boolean> toPrevious =
            LazyKt.lazy(new LauncherFlagSupplier(1, this));
    public final Lazy<Boolean> firstStart =
            LazyKt.lazy(new LauncherFlagSupplier(0, this));
    /**
     * Set by navigateHome and never cleared, so it stays true for the rest of this activity's
     * life.
     */
    public boolean launched;

    /**
     * Does nothing once launched is true, so a second call cannot start another navigation
     * coroutine; the first call sets it.
     */
    public static final void navigateHome(LauncherActivity launcherActivity) {
        if (!launcherActivity.launched) {
            launcherActivity.launched = true;
            // The coroutine runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(launcherActivity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new LauncherAdCoroutine(launcherActivity, null)
            );
        }
    }

    @Override
    public void initView() {
        if (!((SharedPreferences) Injection.from(this).registry.rootScope()
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null))
                .getBoolean("agree_privacy", false)) {
            // This path skips EventBus registration, the service start and ad loading.
            startActivity(new Intent(this, PrivacyActivity.class));
            finish();
        } else {
            EventBus.getDefault().register(this);
            Intent service = new Intent(this, CommonService.class);
            // From API 26 (O) a background start must go through startForegroundService, and the
            // service must then call startForeground within the system's time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
            final AdManager adManager = AdManager.INSTANCE;
            // A cached start ad or a cached finish ad is enough; "recommend" is not checked.
            boolean loaded = AdManager.adCache.get("start") != null
                    || AdManager.adCache.get("finish") != null;
            // With no cached ad, all three slots are requested and the progress runs for the full
            // start-up time, with LauncherCallback(1) handed to the listener that drives the text
            // gradient.
            if (!loaded) {
                adManager.loadAd("start", this, true);
                adManager.loadAd("finish", this, true);
                adManager.loadAd("recommend", this, true);
                GradientTextView appName = binding.appName;
                // Progress length is startUpPageTime seconds, e.g. 5 gives 5000 ms.
                long duration = AppConfig.startUpPageTime * 1000;
                LauncherCallback callback = new LauncherCallback(1, this);
                (appName.animator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(duration);
                appName.animator.addUpdateListener(new GradientProgressListener(appName, callback));
                appName.animator.start();
            } else {
                // With an ad already cached, the progress completes in 1000 ms and
                // LauncherCallback(0) is passed as the completion action.
                binding.appName.finishProgress(1000, new LauncherCallback(0, this));
            }
        }
    }

    @Subscribe
    public final void onEvent(String event) {
        // Only the "start" string has an effect; any other String posted on the bus is ignored.
        // This path shares navigateHome's launched guard with every other caller.
        if ("start".equals(event))
            binding.appName.finishProgress(1000, () -> navigateHome(LauncherActivity.this));
    }

    /**
     * The empty body with no super call means Back neither finishes nor leaves the splash screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call made on the agreed-privacy path of initView.
        EventBus.getDefault().unregister(this);
    }
}

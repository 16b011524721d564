/*
 * Application startup sets the AppLovin ad SDK to MAX mediation and starts it, initialises the
 * crypto helper and plants a Timber debug tree. It then starts Koin dependency injection with the
 * Android context and the app module. Only after Koin's modules are loaded and its eager instances
 * exist does it register an activity lifecycle watcher and launch a config-loading coroutine. The
 * watcher shares an int counter that starts at zero, and the coroutine runs in the app-wide scope
 * under an error handler.
 */
package com.dorrolio.tool;

import android.app.Application;

import app.boot.ActivityWatcher;
import app.boot.AppLovinInitListener;
import app.boot.AppScope;
import app.boot.ConfigLoadCoroutine;
import app.boot.CoroutineErrorHandler;
import app.di.AppKoinModule;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.crypt.CryptUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;
import org.koin.core.time.MeasureKt;

import timber.log.Timber;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The mediation provider is set before initializeSdk, and completion of initialisation is
        // reported to AppLovinInitListener.
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.getInstance(this).initializeSdk(AppLovinInitListener.INSTANCE);
        //初始化加密相关
        CryptUtils.init(this);
        //挂载日志树
        Timber.DebugTree tree = new Timber.DebugTree();
        Timber.plant(tree);
        //启动依赖注入
        GlobalContext koinContext = GlobalContext.INSTANCE;
        Intrinsics.checkNotNullParameter(koinContext, "koinContext");
        // Holding the GlobalContext lock while registering and loading stops another thread from
        // seeing a registered KoinApplication whose modules are not yet loaded.
        synchronized (koinContext) {
            KoinApplication koinApplication = KoinApplication.init();
            koinContext.register(koinApplication);
            Intrinsics.checkNotNullParameter(koinApplication, "$receiver");
            Intrinsics.checkNotNullParameter(koinApplication, "$this$androidContext");
            Intrinsics.checkNotNullParameter(this, "androidContext");
            Level infoLevel = Level.INFO;
            // The Android context module is loaded before the app module (androidContext logs
            // "[init] declare Android Context" at INFO).
            KoinExtKt.androidContext(koinApplication, this);
            Module appModule = AppKoinModule.appModule;
            Intrinsics.checkNotNullParameter(appModule, "modules");
            List modules = CollectionsKt.listOf(appModule);
            Intrinsics.checkNotNullParameter(modules, "modules");
            // At INFO level or finer, module loading is timed and the total definition count
            // across all scope definitions is logged. For example, scopes holding 3 and 5
            // definitions log "loaded 8 definitions - … ms". Otherwise the modules load untimed.
            if (koinApplication.getKoin().getLogger().isAt(infoLevel)) {
                double duration = MeasureKt.measureDuration(() -> { koinApplication.getKoin().loadModules(modules, false); return Unit.INSTANCE; });
                Iterable scopeDefinitions = koinApplication.getKoin().getScopeRegistry().getScopeDefinitions().values();
                Intrinsics.checkNotNullExpressionValue(scopeDefinitions, "_scopeDefinitions.values");
                ArrayList definitionCounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopeDefinitions, 10));
                for (ScopeDefinition scopeDefinition : (Iterable<ScopeDefinition>) scopeDefinitions) {
                    definitionCounts.add(Integer.valueOf(scopeDefinition.getDefinitions().size()));
                }
                Intrinsics.checkNotNullParameter(definitionCounts, "$this$sum");
                int definitionCount = 0;
                for (Number number : (ArrayList<Number>) definitionCounts) {
                    definitionCount += number.intValue();
                }
                Logger loadLogger = koinApplication.getKoin().getLogger();
                String message = "loaded " + definitionCount + " definitions - " + duration + " ms";
                Objects.requireNonNull(loadLogger);
                Intrinsics.checkNotNullParameter(message, "msg");
                loadLogger.log(infoLevel, message);
            } else {
                koinApplication.getKoin().loadModules(modules, false);
            }
            // Definitions marked for eager creation are instantiated only after every module is
            // loaded, so their dependencies can be resolved.
            koinApplication.createEagerInstances();
        }
        // Mutable int box handed to ActivityWatcher, starting at zero.
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 0;
        registerActivityLifecycleCallbacks(new ActivityWatcher(this, counter));
        // Uncaught failures in the config coroutine go to CoroutineErrorHandler, which is
        // registered under the CoroutineExceptionHandler key.
        BuildersKt.launch(AppScope.scope, new CoroutineErrorHandler(CoroutineExceptionHandler.Key), CoroutineStart.DEFAULT, new ConfigLoadCoroutine(this, null));
    }
}

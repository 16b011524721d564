package com.dorrolio.tool;

import android.app.Application;

import app.boot.ActivityWatcher;
import app.boot.AppLovinInitListener;
import app.boot.AppScope;
import app.boot.ConfigLoadCoroutine;
import app.boot.CoroutineErrorHandler;
import app.di.AppKoinModule;

import b.j.a.d.i;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.crypt.CryptUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineExceptionHandler;

import coroutines.core.s1;

import q.v.c.h;
import q.v.c.p_2;

import t.b.b.b_2;
import t.b.b.i.c;

import v.a.a;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The mediation provider is set before initializeSdk, so it is in place when
        // initialization runs.
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.getInstance(this).initializeSdk(AppLovinInitListener.INSTANCE);
        //初始化加密相关
        CryptUtils.init(this);
        //挂载日志树
        a.b_2 tree = new a.b_2();
        a.c[] treeArray = a.a_4;
        // Planting the tree into itself is rejected.
        if (tree == a.d) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        List trees = a.b_5;
        // The list change and the array snapshot happen under one lock, so the array always
        // matches the list.
        synchronized (trees) {
            trees.add(tree);
            a.c = (a.c[]) trees.toArray(new a.c[trees.size()]);
        }
        //启动依赖注入
        t.b.b.e.a koinContext = t.b.b.e.a.b;
        h.e(koinContext, "koinContext");
        h.e(koinContext, "koinContext");
        // Registering the application and loading modules run under the context lock as one step.
        synchronized (koinContext) {
            b_2 koinApplication = b_2.b();
            koinContext.a(koinApplication);
            h.e(koinApplication, "$receiver");
            h.e(koinApplication, "$this$androidContext");
            h.e(this, "androidContext");
            c logger = koinApplication.a_4.b;
            t.b.b.i.b_2 infoLevel = t.b.b.i.b_2.INFO;
            if (logger.c(infoLevel)) {
                c contextLogger = koinApplication.a_4.b;
                Objects.requireNonNull(contextLogger);
                h.e("[init] declare Android Context", "msg");
                contextLogger.b(infoLevel, "[init] declare Android Context");
            }
            // The Android context module is loaded before the app module.
            t.b.b.a.b(koinApplication.a_4, i.M(s1.p(false, false, new t.b.a.a.a.b_2(this), 3)), false, 2);
            t.b.b.j.a appModule = AppKoinModule.appModule;
            h.e(appModule, "modules");
            List modules = i.M(appModule);
            h.e(modules, "modules");
            // With INFO logging on, loading goes through a measured call and the definition count
            // summed over all scopes is logged. For example, scopes holding 3 and 5 definitions
            // log "loaded 8 definitions".
            if (koinApplication.a_4.b.c(infoLevel)) {
                double duration = s1.n(new t.b.b.c(koinApplication, modules));
                Iterable scopeDefinitions = koinApplication.a_4.a.a.values();
                h.d(scopeDefinitions, "_scopeDefinitions.values");
                ArrayList definitionCounts = new ArrayList<>(i.m(scopeDefinitions, 10));
                for (t.b.b.n.b_2 scopeDefinition : (Iterable<t.b.b.n.b_2>) scopeDefinitions) {
                    definitionCounts.add(Integer.valueOf(scopeDefinition.c.size()));
                }
                h.e(definitionCounts, "$this$sum");
                int definitionCount = 0;
                for (Number number : (ArrayList<Number>) definitionCounts) {
                    definitionCount += number.intValue();
                }
                c loadLogger = koinApplication.a_4.b;
                String message = "loaded " + definitionCount + " definitions - " + duration + " ms";
                Objects.requireNonNull(loadLogger);
                h.e(message, "msg");
                loadLogger.b(infoLevel, message);
            } else {
                t.b.b.a.b(koinApplication.a_4, modules, false, 2);
            }
            // This runs only after the module lists above are loaded.
            koinApplication.a();
        }
        // The counter starts at zero and is handed to the watcher for every activity.
        p_2 counter = new p_2();
        counter.f = 0;
        registerActivityLifecycleCallbacks(new ActivityWatcher(this, counter));
        // The config load is started last, after dependency setup has finished.
        i.J(AppScope.scope, new CoroutineErrorHandler(CoroutineExceptionHandler.a.a), 0, new ConfigLoadCoroutine(this, null), 2, null);
    }
}

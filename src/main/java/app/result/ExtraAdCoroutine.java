/*
 * Builds the coroutine body that, once run in a scope, starts two child coroutines in that same
 * scope. One opens HomeActivity and finishes the result screen, and the other shows the "start" ad
 * when AppConfig.extraAdSwitch is on. The outer instance keeps the scope in its public scope
 * field, which invoke or create sets and invokeSuspend reads back as a CoroutineScope. Both
 * children are inner classes and reach the ResultActivity through the outer instance's activity
 * field. No body here suspends, and each returns Unit straight away.
 */
package app.result;

import android.content.Intent;

import app.ads.AdManager;
import app.config.AppConfig;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.dorrolio.tool.home.HomeActivity;
import com.dorrolio.tool.result.ResultActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Hands two child coroutines to launch with the captured scope: first the one that opens home, then
 * the one that shows the start ad.
 */
@DebugMetadata(c = "com.dorrolio.tool.result.ResultActivity$showExtraAd$1", f = "ResultActivity.kt", l = {}, m = "invokeSuspend")
public final class ExtraAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by invoke and create before invokeSuspend reads it, typed as Object and cast to
    // CoroutineScope there.
    public Object scope;
    // The result screen both children act on; they reach it through the outer instance, so they
    // all share it.
    public final ResultActivity activity;

    // Copies this lambda into a new instance bound to the given completion and scope, then runs
    // its body at once with Unit as the previous result. It returns Unit whatever the children do
    // later.
    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation cont = (Continuation) completion;
        ExtraAdCoroutine extraAd = new ExtraAdCoroutine(activity, cont);
        extraAd.scope = scope;
        Unit result = Unit.INSTANCE;
        extraAd.invokeSuspend(result);
        return result;
    }

    /** Opens the home screen and closes the result screen. */
    @DebugMetadata(c = "com.dorrolio.tool.result.ResultActivity$showExtraAd$1$1", f = "ResultActivity.kt", l = {}, m = "invokeSuspend")
    final class StartHomeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        @Override
        public final Object invoke(Object scope, Object completion) {
            // Runs the same steps as invokeSuspend directly, without building a new instance; the
            // completion is used only to read its context.
            Continuation cont = (Continuation) completion;
            ExtraAdCoroutine outer = ExtraAdCoroutine.this;
            cont.getContext();
            Unit result = Unit.INSTANCE;
            ResultKt.throwOnFailure(result);
            // Home is requested first and the result screen is finished after it, so the result
            // screen closes once the new screen has been asked for.
            outer.activity.startActivity(new Intent(outer.activity, HomeActivity.class));
            outer.activity.finish();
            return result;
        }

        public StartHomeCoroutine(Continuation cont) {
            super(2, cont);
        }

        // The scope argument is ignored; the new child is bound to the same outer instance, so it
        // opens home for the same activity.
        @Override
        public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
            return (Continuation) new StartHomeCoroutine(completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // throwOnFailure rethrows when the resumed value is a failure, so a failed start opens
            // nothing.
            ResultKt.throwOnFailure(result);
            ExtraAdCoroutine.this.activity.startActivity(new Intent(ExtraAdCoroutine.this.activity, HomeActivity.class));
            ExtraAdCoroutine.this.activity.finish();
            return Unit.INSTANCE;
        }
    }

    /** Shows the "start" ad when the config flag is set. */
    @DebugMetadata(c = "com.dorrolio.tool.result.ResultActivity$showExtraAd$1$2", f = "ResultActivity.kt", l = {}, m = "invokeSuspend")
    final class StartLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        @Override
        public final Object invoke(Object scope, Object completion) {
            Continuation cont = (Continuation) completion;
            ExtraAdCoroutine outer = ExtraAdCoroutine.this;
            cont.getContext();
            Unit result = Unit.INSTANCE;
            ResultKt.throwOnFailure(result);
            // The ad is shown only while AppConfig.extraAdSwitch is set. Otherwise the coroutine
            // does nothing.
            if (AppConfig.extraAdSwitch) {
                AdManager.INSTANCE.showAd("start", outer.activity);
            }
            return result;
        }

        public StartLogCoroutine(Continuation cont) {
            super(2, cont);
        }

        @Override
        public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
            return (Continuation) new StartLogCoroutine(completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // The flag is read when the child runs, not when it is launched.
            if (AppConfig.extraAdSwitch) {
                AdManager.INSTANCE.showAd("start", ExtraAdCoroutine.this.activity);
            }
            return Unit.INSTANCE;
        }
    }

    public ExtraAdCoroutine(ResultActivity activity, Continuation cont) {
        super(2, cont);
        this.activity = activity;
    }

    // Unlike invoke, create only builds the bound instance and does not run it.
    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        ExtraAdCoroutine extraAd = new ExtraAdCoroutine(activity, completion);
        extraAd.scope = scope;
        return (Continuation) extraAd;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming value is rethrown here, before either child is launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        // The children are built with a null completion. The home one is launched before the
        // ad one.
        StartHomeCoroutine home = new StartHomeCoroutine(null);
        // EmptyCoroutineContext adds nothing to the scope's context, and with default start the
        // child is scheduled on the scope's dispatcher instead of being run here.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, home);
        StartLogCoroutine log = new StartLogCoroutine(null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, log);
        return Unit.INSTANCE;
    }
}

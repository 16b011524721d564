/*
 * Runs as a coroutine body for the VPN screen. Once it has a scope, it launches two child
 * coroutines in it and waits for neither: one leaves for the home screen, the other may request an
 * ad. Both use the scope's context with default start, so their order depends on the scope's
 * dispatcher. create() and invoke() each make a new instance that holds the scope, and
 * invokeSuspend() reads it back to launch the blocks.
 */
package app.vpn;

import android.content.Intent;

import app.ads.AdManager;
import app.config.AppConfig;

import com.dorrolio.tool.home.HomeActivity;
import com.dorrolio.tool.vpn.VpnActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Hands two blocks to the scope it holds. One goes to HomeActivity and finishes this
 * VpnActivity, and the other may show the "start" ad.
 */
@DebugMetadata(c = "com.dorrolio.tool.vpn.VpnActivity$showExtraAd$1", f = "VpnActivity" +
    ".kt", l =
    {}, m = "invokeSuspend")
public final class ShowExtraAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create() and invoke() before invokeSuspend() runs. invokeSuspend() casts it to CoroutineScope, so it has to be present first.
    public Object scope;
    // Serves as the source of the HomeActivity intent, as the screen that is finished, and as the
    // host passed to the ad request.
    public final VpnActivity activity;

    public ShowExtraAdCoroutine(VpnActivity vpnActivity, Continuation completion) {
        // Arity 2 matches Function2, which takes a receiver scope and a continuation.
        super(2, completion);
        this.activity = vpnActivity;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Builds a new instance tied to the given completion and leaves this instance's fields as
        // they were.
        ShowExtraAdCoroutine coroutine = new ShowExtraAdCoroutine(this.activity, completion);
        coroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Works on a new instance with the given completion, so this instance's scope is not touched.
        ShowExtraAdCoroutine coroutine = new ShowExtraAdCoroutine(this.activity, completion);
        coroutine.scope = scope;
        Unit unit = Unit.INSTANCE;
        // Runs the body straight away and returns Unit. The blocks it launches may not have run
        // yet.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before either block is launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        @DebugMetadata(c = "com.dorrolio.tool.vpn.VpnActivity$showExtraAd$1$1", f =
            "VpnActivity.kt", l = {}, m = "invokeSuspend") final class NavigateHome extends SuspendLambda implements Function2<Object, Object, Object> {

            // invoke() repeats invokeSuspend()'s navigation inline instead of delegating, so keep the two
            // identical.
            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                ShowExtraAdCoroutine outer = ShowExtraAdCoroutine.this;
                completion.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                // HomeActivity is started before finish(), so the closing screen is the one that
                // launches it. The intent has no extras or flags.
                outer.activity.startActivity(new Intent(outer.activity, HomeActivity.class));
                outer.activity.finish();
                return unit;
            }

            public NavigateHome(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new NavigateHome(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                ShowExtraAdCoroutine.this.activity.startActivity(new Intent(ShowExtraAdCoroutine.this.activity, HomeActivity.class));
                ShowExtraAdCoroutine.this.activity.finish();
                return Unit.INSTANCE;
            }
        }
        // Launch calls create() on this null-completion template, and the NavigateHome built there
        // is the one that runs.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigateHome(null));
        @DebugMetadata(c = "com.dorrolio.tool.vpn.VpnActivity$showExtraAd$1$2", f =
            "VpnActivity.kt", l = {}, m = "invokeSuspend") final class ShowStartAd extends SuspendLambda implements Function2<Object, Object, Object> {

            // Same duplication as NavigateHome: invoke() and invokeSuspend() must apply the same flag check.
            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                ShowExtraAdCoroutine outer = ShowExtraAdCoroutine.this;
                completion.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                // The "start" ad is requested only while AppConfig.extraAdSwitch is true;
                // otherwise this block does nothing.
                if (AppConfig.extraAdSwitch) {
                    AdManager.INSTANCE.showAd("start", outer.activity);
                }
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // The switch is read when the block runs, not when it is launched, so a change
                // made in between still takes effect.
                if (AppConfig.extraAdSwitch) {
                    AdManager.INSTANCE.showAd("start", ShowExtraAdCoroutine.this.activity);
                }
                return Unit.INSTANCE;
            }

            public ShowStartAd(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new ShowStartAd(completion);
            }
        }
        // Launched without waiting for NavigateHome, so the ad request may run before or after the
        // screen finishes, depending on the dispatcher.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowStartAd(null));
        // Returns Unit at once, whatever state the two child blocks are in.
        return Unit.INSTANCE;
    }
}

/*
 * Runs as a coroutine body for the VPN screen. Once it has a scope, it launches two separate child
 * coroutines in that scope and waits for neither. The launches use the scope's own context with
 * default start, so which block runs first depends on the scope's dispatcher, not on the order
 * they are written. create() and invoke() each build a fresh instance that holds the scope, and
 * invokeSuspend() reads that scope back to launch the blocks.
 */
package app.vpn;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdManager;

import com.dorrolio.tool.home.function.FunctionType;
import com.dorrolio.tool.result.ResultActivity;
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
 * Hands two blocks to the scope it holds. One opens ResultActivity for the VPN function, and the
 * other requests the "finish" ad.
 */
@DebugMetadata(c = "com.dorrolio.tool.vpn.VpnActivity$showAd$1", f = "VpnActivity.kt", l =
    {}, m = "invokeSuspend")
public final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create() and invoke() before invokeSuspend() runs. invokeSuspend() casts it to CoroutineScope, so every instance must receive it
    // before invokeSuspend().
    public Object scope;
    // Both child blocks use this screen: OpenResult starts the intent from it, and FinishAd passes
    // it to the ad request.
    public final VpnActivity activity;

    public ShowAdCoroutine(VpnActivity vpnActivity, Continuation completion) {
        // Arity 2 matches Function2, which takes a receiver scope and a continuation.
        super(2, completion);
        this.activity = vpnActivity;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        // create() copies the activity into a new instance tied to the given completion and leaves
        // this instance untouched, so the instance can be reused.
        Intrinsics.checkNotNullParameter(completion, "completion");
        ShowAdCoroutine coroutine = new ShowAdCoroutine(this.activity, completion);
        coroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each call works on a new instance carrying the given completion and scope, so this instance
        // is left unchanged.
        ShowAdCoroutine coroutine = new ShowAdCoroutine(this.activity, completion);
        coroutine.scope = scope;
        Unit unit = Unit.INSTANCE;
        // Runs the body directly and returns Unit. The launches inside return at once, so the
        // blocks may not have run by the time this returns.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if it resumed with a failure, so no child is launched in that case.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        @DebugMetadata(c = "com.dorrolio.tool.vpn.VpnActivity$showAd$1$1", f = "VpnActivity.kt", l =
            {}, m = "invokeSuspend")
        final class OpenResult extends SuspendLambda implements Function2<Object, Object, Object> {
            // invoke() repeats invokeSuspend()'s intent building inline instead of delegating, so any change to the
            // intent has to be made in both.
            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                ShowAdCoroutine outer = ShowAdCoroutine.this;
                completion.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                Activity activity = outer.activity;
                Intent intent = new Intent(outer.activity, ResultActivity.class);
                intent.putExtra("function", FunctionType.VPN);
                // Sets the same intent as invokeSuspend below: FunctionType.VPN under the
                // "function" extra, plus FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return unit;
            }

            public OpenResult(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new OpenResult(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                Activity activity = ShowAdCoroutine.this.activity;
                Intent intent = new Intent(ShowAdCoroutine.this.activity, ResultActivity.class);
                intent.putExtra("function", FunctionType.VPN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Unit unit = Unit.INSTANCE;
                activity.startActivity(intent);
                return unit;
            }
        }
        // The instance with a null completion only serves as a template. launch calls its create()
        // with launch's own completion, and the OpenResult built there is the one that runs, as a
        // child of coroutineScope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenResult(null));
        @DebugMetadata(c = "com.dorrolio.tool.vpn.VpnActivity$showAd$1$2", f = "VpnActivity.kt", l =
            {}, m = "invokeSuspend")
        final class FinishAd extends SuspendLambda implements Function2<Object, Object, Object> {
            // Like OpenResult, invoke() repeats invokeSuspend() inline, so both must request the same ad.
            @Override
            public final Object invoke(Object scope, Object continuation) {
                Continuation completion = (Continuation) continuation;
                Intrinsics.checkNotNullParameter(completion, "completion");
                ShowAdCoroutine outer = ShowAdCoroutine.this;
                completion.getContext();
                ResultKt.throwOnFailure(Unit.INSTANCE);
                // Returns whatever showAd returns as the block's result, and launch drops that
                // value.
                return AdManager.INSTANCE.showAd("finish", outer.activity);
            }

            public FinishAd(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new FinishAd(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return AdManager.INSTANCE.showAd("finish", ShowAdCoroutine.this.activity);
            }
        }
        // Launched right after OpenResult without waiting for it, so the ad request does not
        // depend on the result screen having opened.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishAd(null));
        // Returns Unit at once, and neither child block is sure to have run yet.
        return Unit.INSTANCE;
    }
}

/*
 * Runs the steps that follow the boost screen's ad step. Invoking it with a coroutine scope builds
 * a fresh copy bound to that scope and runs its invokeSuspend, which launches two child blocks
 * into the scope. ResultNavigation builds an Intent for ResultActivity carrying the activity's
 * function type and item count, starts it, and finishes the boost screen. FinishNavigation passes
 * the activity to AdManager.showAd with "finish". Both nested classes reach the activity through
 * the enclosing instance, and the scope field is the only state carried from invoke or create into
 * invokeSuspend.
 */
package app.boost;

import android.content.Intent;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.dorrolio.tool.boost.BoostActivity;
import com.dorrolio.tool.result.ResultActivity;

import app.ads.AdManager;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that hands two nested blocks to launch in the captured scope. One opens
 * ResultActivity and finishes the boost screen. The other shows the "finish" ad. Neither block
 * waits on the other.
 */
@DebugMetadata(c = "com.dorrolio.tool.boost.BoostActivity$showAd$1",
    f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
public final class BoostShowAdAction extends SuspendLambda
    implements Function2<Object, Object, Object> {
    // Holds the CoroutineScope given to invoke or create. invokeSuspend casts it back to
    // CoroutineScope and launches into it.
    public Object scope;

    // Set once in the constructor. Both nested blocks read it through the enclosing instance to
    // start the next screen and to show the ad.
    public final BoostActivity activity;

    // Builds a new instance with the same activity and the given completion, stores the scope on
    // that copy, and runs the copy's invokeSuspend at once with Unit. The receiver's own scope
    // field is left untouched. Unit is returned whatever invokeSuspend returns.
    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // A null second argument throws here, naming completion, before any instance is built.
        Intrinsics.checkNotNullParameter(continuation, "completion");
        BoostShowAdAction boostshowadaction = new BoostShowAdAction(activity, continuation);
        boostshowadaction.scope = scope;
        Unit unit = Unit.INSTANCE;
        boostshowadaction.invokeSuspend(unit);
        return unit;
    }


    // The 2 is the block's arity: it takes a scope and a continuation.
    public BoostShowAdAction(BoostActivity boostactivity, Continuation completion) {
        super(2, completion);
        activity = boostactivity;
    }

    // Builds the same bound copy as invoke but does not run it.
    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        BoostShowAdAction boostshowadaction = new BoostShowAdAction(activity, completion);
        boostshowadaction.scope = scope;
        return (Continuation<Unit>) (Continuation) boostshowadaction;
    }

    // Nothing here suspends. It issues both launches and returns Unit straight away.
    @Override
    public final Object invokeSuspend(Object result) {
        // If a failed result is passed in, its exception is rethrown before anything is launched.
        ResultKt.throwOnFailure(result);
        // scope is set only by invoke or create. On an instance built straight from the constructor it is
        // still null here.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Navigate to the result screen and show the "finish" ad side by side.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultNavigation(null));
        // launch returns without waiting on the navigation block, so this second launch is issued
        // even if the first block has not run yet.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishNavigation(null));
        return Unit.INSTANCE;
    }

    // Child block that moves from the boost screen to the result screen. invokeSuspend builds it
    // with a null completion, and create returns a copy tied to the real one.
    @DebugMetadata(c = "com.dorrolio.tool.boost.BoostActivity$showAd$1$1",
        f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
    final class ResultNavigation extends SuspendLambda
        implements Function2<Object, Object, Object> {

        // Same steps as invokeSuspend, run inline.
        @Override
        public final Object invoke(Object scope, Object completion) {
            // invoke repeats invokeSuspend's steps on this instance directly rather than making a
            // copy through create.
            Continuation continuation = (Continuation) completion;
            Intrinsics.checkNotNullParameter(continuation, "completion");
            BoostShowAdAction action = BoostShowAdAction.this;
            continuation.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            Intent intent = new Intent(action.activity, ResultActivity.class);
            intent.putExtra("function", action.activity.getFunctionType());
            // The count travels as text. For example, an items list of 7 entries sends "7" under
            // the key data.
            intent.putExtra("data", String.valueOf(action.activity.items.size()));
            action.activity.startActivity(intent);
            // Finishing after startActivity removes the boost screen from the back stack, so going
            // back from the result screen does not land here.
            action.activity.finish();
            return unit;
        }


        ResultNavigation(Continuation completion) {
            super(2, completion);
        }

        // The scope argument is not kept, because this block never launches anything.
        @Override
        public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new ResultNavigation(completion);
        }

        // Same steps as invoke. The failure check comes first, so a failed result stops before the
        // Intent is built.
        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            Intent intent = new Intent(BoostShowAdAction.this.activity, ResultActivity.class);
            intent.putExtra("function", BoostShowAdAction.this.activity.getFunctionType());
            intent.putExtra("data", String.valueOf(BoostShowAdAction.this.activity.items.size()));
            Unit unit = Unit.INSTANCE;
            BoostShowAdAction.this.activity.startActivity(intent);
            BoostShowAdAction.this.activity.finish();
            return unit;
        }
    }

    
    // Child block that starts no activity. It only asks AdManager to show the "finish" ad for the
    // boost activity.
    @DebugMetadata(c = "com.dorrolio.tool.boost.BoostActivity$showAd$1$2",
        f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
    final class FinishNavigation extends SuspendLambda
        implements Function2<Object, Object, Object> {

        @Override
        public final Object invoke(Object scope, Object completion) {
            Continuation continuation = (Continuation) completion;
            Intrinsics.checkNotNullParameter(continuation, "completion");
            BoostShowAdAction action = BoostShowAdAction.this;
            continuation.getContext();
            ResultKt.throwOnFailure(Unit.INSTANCE);
            // Whatever AdManager.showAd returns is handed back as the block's result.
            return AdManager.showAd("finish", action.activity);
        }


        FinishNavigation(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new FinishNavigation(completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Reached through create and the coroutine machinery, and it gives the same result as
            // invoke.
            return AdManager.showAd("finish", BoostShowAdAction.this.activity);
        }
    }

}

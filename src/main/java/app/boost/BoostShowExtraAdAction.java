/*
 * Runs the boost screen's exit path when the extra ad is in play. Invoking it with a scope builds
 * a copy bound to that scope, and its invokeSuspend launches two child blocks there.
 * HomeNavigation starts HomeActivity and finishes the boost screen. StartAd calls AdManager.showAd
 * with "start" only while AppConfig.extraAdSwitch is true. Both nested classes reach the screen
 * through the enclosing instance's boostActivity field, and the scope field carries the caller's
 * scope from invoke or create into invokeSuspend.
 */
package app.boost;

import android.content.Intent;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.dorrolio.tool.boost.BoostActivity;
import com.dorrolio.tool.home.HomeActivity;

import app.ads.AdManager;
import app.config.AppConfig;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that hands two nested blocks to launch in the captured scope. One returns to
 * HomeActivity and finishes this screen. The other shows the "start" ad when
 * AppConfig.extraAdSwitch is set.
 */
@DebugMetadata(c = "com.dorrolio.tool.boost.BoostActivity$showExtraAd$1",
    f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
public final class BoostShowExtraAdAction extends SuspendLambda
    implements Function2<Object, Object, Object> {
    // Written by invoke and create on the fresh copy. invokeSuspend casts it to CoroutineScope.
    public Object scope;

    // Set in the constructor and shared by both child blocks through the enclosing instance.
    public final BoostActivity boostActivity;

    // Makes a copy bound to the same activity and completion, gives it the scope, and runs its
    // invokeSuspend with Unit right away. The receiver is not changed, and Unit is returned.
    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // A null completion throws here, before the copy exists.
        Intrinsics.checkNotNullParameter(continuation, "completion");
        BoostShowExtraAdAction boostshowextraadaction = new BoostShowExtraAdAction(boostActivity, continuation);
        boostshowextraadaction.scope = scope;
        Unit unit = Unit.INSTANCE;
        boostshowextraadaction.invokeSuspend(unit);
        return unit;
    }


    // Arity 2 matches the two arguments, a scope and a continuation.
    public BoostShowExtraAdAction(BoostActivity boostactivity, Continuation completion) {
        super(2, completion);
        boostActivity = boostactivity;
    }

    // Same bound copy as invoke, returned without running it.
    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        BoostShowExtraAdAction boostshowextraadaction = new BoostShowExtraAdAction(boostActivity, completion);
        boostshowextraadaction.scope = scope;
        return (Continuation<Unit>) (Continuation) boostshowextraadaction;
    }

    // Returns Unit without suspending once both launches are issued.
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before either child block is launched.
        ResultKt.throwOnFailure(result);
        // scope is set only through invoke or create. It is null if the constructor is used alone.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Go back home and, when enabled, show the "start" ad.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeNavigation(null));
        // Issued right after the home launch. Neither launch waits for the other's body to run.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartAd(null));
        return Unit.INSTANCE;
    }

    // Child block that sends the user back to HomeActivity. invokeSuspend builds it with a null
    // completion, and create supplies the real one.
    @DebugMetadata(c = "com.dorrolio.tool.boost.BoostActivity$showExtraAd$1$1",
        f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
    final class HomeNavigation extends SuspendLambda
        implements Function2<Object, Object, Object> {

        @Override
        public final Object invoke(Object scope, Object completion) {
            Continuation continuation = (Continuation) completion;
            Intrinsics.checkNotNullParameter(continuation, "completion");
            // invoke performs the navigation itself on this instance instead of going through
            // create.
            BoostShowExtraAdAction action = BoostShowExtraAdAction.this;
            continuation.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            action.boostActivity.startActivity(new Intent(action.boostActivity, HomeActivity.class));
            // Finishing after startActivity drops the boost screen from the back stack, so
            // pressing back from home does not return to it.
            action.boostActivity.finish();
            return unit;
        }


        HomeNavigation(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
            // The scope is ignored here, because this block launches nothing.
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new HomeNavigation(completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            BoostShowExtraAdAction.this.boostActivity.startActivity(new Intent(BoostShowExtraAdAction.this.boostActivity, HomeActivity.class));
            BoostShowExtraAdAction.this.boostActivity.finish();
            return Unit.INSTANCE;
        }
    }

    // Child block whose only effect is the optional "start" ad.
    @DebugMetadata(c = "com.dorrolio.tool.boost.BoostActivity$showExtraAd$1$2",
        f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
    final class StartAd extends SuspendLambda
        implements Function2<Object, Object, Object> {

        @Override
        public final Object invoke(Object scope, Object completion) {
            Continuation continuation = (Continuation) completion;
            Intrinsics.checkNotNullParameter(continuation, "completion");
            BoostShowExtraAdAction action = BoostShowExtraAdAction.this;
            continuation.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            // The switch is read when this body runs, not when invokeSuspend issues the launch. A
            // change made in between decides whether the ad is shown.
            if (AppConfig.extraAdSwitch) {
                AdManager.showAd("start", action.boostActivity);
            }
            // Unit is returned whether or not the ad was requested. The return value of showAd is
            // discarded here.
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // Same check as invoke. When the switch is false the block does nothing and returns
            // Unit.
            if (AppConfig.extraAdSwitch) {
                AdManager.showAd("start", BoostShowExtraAdAction.this.boostActivity);
            }
            return Unit.INSTANCE;
        }

        StartAd(Continuation completion) {
            super(2, completion);
        }

        // Builds a new StartAd tied to the same outer action. The scope argument is not used.
        @Override
        public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new StartAd(completion);
        }
    }
}

/*
 * Runs the clean screen's exit path when the extra ad is in play. Invoking it with a scope builds
 * a copy bound to that scope, and its invokeSuspend launches two child blocks there.
 * HomeNavigation starts HomeActivity and finishes the clean screen. StartAd calls AdManager.showAd
 * with "start" only while AppConfig.extraAdSwitch is true. Both nested classes reach the screen
 * through the enclosing instance's activity field, and the scope field is the only state passed
 * from invoke or create into invokeSuspend.
 */
package app.clean;

import android.content.Intent;

import app.ads.AdManager;
import app.config.AppConfig;

import com.dorrolio.tool.clean.CleanActivity;
import com.dorrolio.tool.home.HomeActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that hands two nested blocks to launch in the captured scope. One returns to
 * HomeActivity and finishes the clean screen. The other shows the "start" ad when
 * AppConfig.extraAdSwitch is set.
 */
@DebugMetadata(c = "com.dorrolio.tool.clean.CleanActivity$showExtraAd$1",
    f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
public final class CleanShowExtraAdAction extends SuspendLambda
    implements Function2<Object, Object, Object> {
    // Written on the fresh copy by invoke and create. invokeSuspend casts it to CoroutineScope.
    public Object scope;

    // Set in the constructor and read by both child blocks through the enclosing instance.
    public final CleanActivity activity;

    // Builds a copy with the same activity and the given completion, stores the scope on it, and
    // runs its invokeSuspend with Unit at once. The receiver's own fields stay as they were, and
    // Unit is returned.
    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // A null completion throws here, naming it, before any copy is made.
        Intrinsics.checkNotNullParameter(continuation, "completion");
        CleanShowExtraAdAction cleanshowextraadaction = new CleanShowExtraAdAction(activity, continuation);
        cleanshowextraadaction.scope = scope;
        Unit unit = Unit.INSTANCE;
        cleanshowextraadaction.invokeSuspend(unit);
        return unit;
    }


    // The 2 is the arity: a scope and a continuation.
    public CleanShowExtraAdAction(CleanActivity cleanactivity, Continuation completion) {
        super(2, completion);
        activity = cleanactivity;
    }

    // Same bound copy as invoke, returned without running it.
    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        CleanShowExtraAdAction cleanshowextraadaction = new CleanShowExtraAdAction(activity, completion);
        cleanshowextraadaction.scope = scope;
        return (Continuation<Unit>) (Continuation) cleanshowextraadaction;
    }

    // Nothing suspends here. Both launches are issued and Unit is returned.
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before either launch.
        ResultKt.throwOnFailure(result);
        // scope is set only through invoke or create. It is null if the constructor is used alone.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Go back home and, when enabled, show the "start" ad.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeNavigation(null));
        // launch does not wait on the home navigation block, so this launch is issued regardless
        // of whether that body has run.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartAd(null));
        return Unit.INSTANCE;
    }

    // Child block that returns to HomeActivity. invokeSuspend creates it with a null completion,
    // and create supplies the real one.
    @DebugMetadata(c = "com.dorrolio.tool.clean.CleanActivity$showExtraAd$1$1",
        f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
    final class HomeNavigation extends SuspendLambda
        implements Function2<Object, Object, Object> {

        @Override
        public final Object invoke(Object scope, Object completion) {
            Continuation continuation = (Continuation) completion;
            Intrinsics.checkNotNullParameter(continuation, "completion");
            // invoke navigates on this instance directly rather than making a copy through create.
            CleanShowExtraAdAction action = CleanShowExtraAdAction.this;
            continuation.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            action.activity.startActivity(new Intent(action.activity, HomeActivity.class));
            // Finishing after startActivity removes the clean screen from the back stack, so
            // pressing back from home does not land here.
            action.activity.finish();
            return unit;
        }


        HomeNavigation(Continuation completion) {
            super(2, completion);
        }

        @Override
        public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
            // The scope argument is dropped, because this block launches nothing.
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new HomeNavigation(completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            CleanShowExtraAdAction.this.activity.startActivity(new Intent(CleanShowExtraAdAction.this.activity, HomeActivity.class));
            CleanShowExtraAdAction.this.activity.finish();
            return Unit.INSTANCE;
        }
    }

    // Child block whose only effect is the optional "start" ad for the clean screen.
    @DebugMetadata(c = "com.dorrolio.tool.clean.CleanActivity$showExtraAd$1$2",
        f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
    final class StartAd extends SuspendLambda
        implements Function2<Object, Object, Object> {

        @Override
        public final Object invoke(Object scope, Object completion) {
            Continuation continuation = (Continuation) completion;
            Intrinsics.checkNotNullParameter(continuation, "completion");
            CleanShowExtraAdAction action = CleanShowExtraAdAction.this;
            continuation.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            // The switch is read when this body runs, not when the launch is issued.
            if (AppConfig.extraAdSwitch) {
                AdManager.showAd("start", action.activity);
            }
            // Unit comes back whether or not the ad was requested. The result of showAd is not
            // used.
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // When the switch is false the block does nothing and returns Unit.
            if (AppConfig.extraAdSwitch) {
                AdManager.showAd("start", CleanShowExtraAdAction.this.activity);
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

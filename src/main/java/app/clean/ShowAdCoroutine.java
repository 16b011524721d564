/*
 * Coroutine body that ends the cleaning animation screen. In the scope it receives, it launches
 * one child that opens ResultActivity and finishes the activity. It launches another that asks
 * AdManager to show the ad keyed finish for that same activity. The outer instance gets its
 * receiver into scope through create or invoke, and both children reach activity through the
 * enclosing instance. Each child follows the same pattern: create builds a fresh instance for a
 * continuation and invokeSuspend does the work.
 */
package app.clean;

import android.content.Intent;

import com.dorrolio.tool.clean.CleanAnimActivity;
import com.dorrolio.tool.home.function.FunctionType;
import com.dorrolio.tool.result.ResultActivity;

import app.ads.AdManager;
import common.format.SizeFormatter;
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

@DebugMetadata(c = "com.dorrolio.tool.clean.CleanAnimActivity$showAd$1", f = "CleanAnimActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receiver set by create or invoke. An instance made only by the constructor has no scope for
    // invokeSuspend to launch into.
    public Object scope;
    // The screen that both children start from, finish, and pass to AdManager.
    public final CleanAnimActivity activity;

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        ShowAdCoroutine showAdCoroutine = new ShowAdCoroutine(activity, continuation);
        showAdCoroutine.scope = scope;
        Unit unit = Unit.INSTANCE;
        // invoke runs the body immediately on the copy and returns Unit without waiting for the
        // launched children.
        showAdCoroutine.invokeSuspend(unit);
        return unit;
    }

    public ShowAdCoroutine(CleanAnimActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    // Binds scope on a new copy. invokeSuspend later casts that field to CoroutineScope, so the scope
    // passed here must be one.
    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ShowAdCoroutine showAdCoroutine = new ShowAdCoroutine(activity, completion);
        showAdCoroutine.scope = scope;
        return (Continuation<Unit>) (Continuation) showAdCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        @DebugMetadata(c = "com.dorrolio.tool.clean.CleanAnimActivity$showAd$1$1", f = "CleanAnimActivity.kt", l = {}, m = "invokeSuspend")
        final class StartResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object scope, Object completion) {
                Continuation continuation = (Continuation) completion;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                continuation.getContext();
                Unit unit = Unit.INSTANCE;
                ResultKt.throwOnFailure(unit);
                // "function" tags the result as CLEAN, and "data" carries the activity's size
                // extra after SizeFormatter.format.
                Intent intent = new Intent(activity, ResultActivity.class).putExtra("function", FunctionType.CLEAN).putExtra("data", SizeFormatter.format(activity.getSizeExtra()));
                activity.startActivity(intent);
                // finish right after startActivity removes the animation screen, so back from the
                // result screen does not return to it.
                activity.finish();
                return unit;
            }

            StartResultCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                // The value is ignored. The child needs only the continuation, since activity
                // comes from the enclosing instance.
                return (Continuation<Unit>) (Continuation) new StartResultCoroutine(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                Intent intent = new Intent(activity, ResultActivity.class).putExtra("function", FunctionType.CLEAN).putExtra("data", SizeFormatter.format(activity.getSizeExtra()));
                Unit unit = Unit.INSTANCE;
                activity.startActivity(intent);
                activity.finish();
                return unit;
            }
        }
        // The instance handed to launch has a null completion. launch calls create to get a copy
        // bound to the new job, so this one only serves as a template. EmptyCoroutineContext adds
        // nothing, so the child runs in the scope's own context.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartResultCoroutine(null));
        @DebugMetadata(c = "com.dorrolio.tool.clean.CleanAnimActivity$showAd$1$2", f = "CleanAnimActivity.kt", l = {}, m = "invokeSuspend")
        final class FinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object scope, Object completion) {
                Continuation continuation = (Continuation) completion;
                Intrinsics.checkNotNullParameter(continuation, "completion");
                continuation.getContext();
                ResultKt.throwOnFailure(Unit.INSTANCE);
                // showAd's return value becomes this child's result.
                return AdManager.showAd("finish", activity);
            }

            FinishCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return (Continuation<Unit>) (Continuation) new FinishCoroutine(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return AdManager.showAd("finish", activity);
            }
        }
        // Launched after the result child. launch returns without waiting, so the outer body ends
        // before either child has necessarily run.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishCoroutine(null));
        return Unit.INSTANCE;
    }
}

package app.boost;

import android.app.Activity;
import android.content.Intent;

import b.j.a.d.i;

import com.dorrolio.tool.boost.BoostActivity;
import com.dorrolio.tool.result.ResultActivity;

import app.ads.AdManager;

import coroutines.core.z;

import q.o_2;
import q.v.b.p_2;

/**
 * Coroutine body that hands two nested blocks to i.f in the captured scope. One opens
 * ResultActivity and finishes the boost screen. The other shows the "finish" ad. Neither block
 * waits on the other.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.boost.BoostActivity$showAd$1",
    f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
public final class BoostShowAdAction extends q.s.j.a.h
    implements p_2 {
    public Object scope;

    public final BoostActivity activity;

    // Builds a new instance bound to this scope and runs its body at once, so each call has its
    // own scope field. It always returns the unit value.
    @Override
    public final Object g(Object scope, Object completion) {
        q.s.d continuation = (q.s.d) completion;
        q.v.c.h.e(continuation, "completion");
        BoostShowAdAction boostshowadaction = new BoostShowAdAction(activity, continuation);
        boostshowadaction.scope = scope;
        o_2 unit = o_2.a;
        boostshowadaction.h(unit);
        return unit;
    }


    public BoostShowAdAction(BoostActivity boostactivity, q.s.d completion) {
        super(2, completion);
        activity = boostactivity;
    }

    // Builds the same bound copy as g but does not run it.
    @Override
    public final q.s.d<o_2> a(Object scope, q.s.d<?> completion) {
        q.v.c.h.e(completion, "completion");
        BoostShowAdAction boostshowadaction = new BoostShowAdAction(activity, completion);
        boostshowadaction.scope = scope;
        return (q.s.d<o_2>) (q.s.d) boostshowadaction;
    }

    @Override
    public final Object h(Object result) {
        i.b0(result);
        // scope is set only by g or a. On an instance built straight from the constructor it is
        // still null here.
        z coroutineScope = (z) this.scope;
        // Navigate to the result screen and show the "finish" ad side by side.
        i.f(coroutineScope, null, 0, new ResultNavigation(null), 3, null);
        i.f(coroutineScope, null, 0, new FinishNavigation(null), 3, null);
        return o_2.a;
    }

    @q.s.j.a.e(c = "com.dorrolio.tool.boost.BoostActivity$showAd$1$1",
        f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
    final class ResultNavigation extends q.s.j.a.h
        implements p_2 {

        // Same steps as h, run inline.
        @Override
        public final Object g(Object scope, Object completion) {
            q.s.d continuation = (q.s.d) completion;
            q.v.c.h.e(continuation, "completion");
            BoostShowAdAction action = BoostShowAdAction.this;
            continuation.getContext();
            o_2 unit = o_2.a;
            i.b0(unit);
            Activity activity1 = action.activity;
            Intent intent = new Intent(action.activity, ResultActivity.class);
            BoostActivity boostactivity = action.activity;
            int defaultCode = BoostActivity.defaultCode;
            intent.putExtra("function", boostactivity.getFunctionType());
            intent.putExtra("data", String.valueOf(action.activity.items.size()));
            activity1.startActivity(intent);
            action.activity.finish();
            return unit;
        }


        ResultNavigation(q.s.d completion) {
            super(2, completion);
        }

        @Override
        public final q.s.d<o_2> a(Object scope, q.s.d<?> completion) {
            q.v.c.h.e(completion, "completion");
            return (q.s.d<o_2>) (q.s.d) new ResultNavigation(completion);
        }

        @Override
        public final Object h(Object result) {
            i.b0(result);
            Activity activity1 = BoostShowAdAction.this.activity;
            Intent intent = new Intent(BoostShowAdAction.this.activity, ResultActivity.class);
            BoostActivity boostactivity = BoostShowAdAction.this.activity;
            int defaultCode = BoostActivity.defaultCode;
            intent.putExtra("function", boostactivity.getFunctionType());
            // The item count is sent as text, so 12 items arrive as "12", not as an int extra.
            intent.putExtra("data", String.valueOf(BoostShowAdAction.this.activity.items.size()));
            o_2 unit = o_2.a;
            activity1.startActivity(intent);
            // Finishing after startActivity takes the boost screen off the back stack, so back
            // from the result screen does not return here.
            BoostShowAdAction.this.activity.finish();
            return unit;
        }
    }

    
    @q.s.j.a.e(c = "com.dorrolio.tool.boost.BoostActivity$showAd$1$2",
        f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
    final class FinishNavigation extends q.s.j.a.h
        implements p_2 {

        @Override
        public final Object g(Object scope, Object completion) {
            q.s.d continuation = (q.s.d) completion;
            q.v.c.h.e(continuation, "completion");
            BoostShowAdAction action = BoostShowAdAction.this;
            continuation.getContext();
            i.b0(o_2.a);
            return AdManager.showAd("finish", action.activity);
        }


        FinishNavigation(q.s.d completion) {
            super(2, completion);
        }

        @Override
        public final q.s.d<o_2> a(Object scope, q.s.d<?> completion) {
            q.v.c.h.e(completion, "completion");
            return (q.s.d<o_2>) (q.s.d) new FinishNavigation(completion);
        }

        // Returns whatever AdManager.showAd returns, not the unit value.
        @Override
        public final Object h(Object result) {
            i.b0(result);
            return AdManager.showAd("finish", BoostShowAdAction.this.activity);
        }
    }

}

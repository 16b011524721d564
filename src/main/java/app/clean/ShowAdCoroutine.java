package app.clean;

import android.app.Activity;
import android.content.Intent;

import com.dorrolio.tool.clean.CleanAnimActivity;
import com.dorrolio.tool.home.function.FunctionType;
import com.dorrolio.tool.result.ResultActivity;

import app.ads.AdManager;
import coroutines.core.z;

/**
 * Runs once per call and hands two child blocks to the scope it receives. The block that opens the
 * result screen and closes this activity goes first. The block that shows the "finish" ad goes
 * second.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.clean.CleanAnimActivity$showAd$1", f = "CleanAnimActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowAdCoroutine extends q.s.j.a.h implements q.v.b.p_2 {
    public Object scope;
    public final CleanAnimActivity activity;

    // Builds a fresh instance bound to scope and runs its body at once with the unit value. The
    // return value is always unit.
    @Override
    public final Object g(Object scope, Object completion) {
        q.s.d continuation = (q.s.d) completion;
        q.v.c.h.e(continuation, "completion");
        ShowAdCoroutine showAdCoroutine = new ShowAdCoroutine(activity, continuation);
        showAdCoroutine.scope = scope;
        q.o_2 unit = q.o_2.a;
        showAdCoroutine.h(unit);
        return unit;
    }

    public ShowAdCoroutine(CleanAnimActivity activity, q.s.d completion) {
        super(2, completion);
        this.activity = activity;
    }

    // Binds scope on a new copy. h later casts that field to z, so the scope passed here must be a
    // z.
    @Override
    public final q.s.d<q.o_2> a(Object scope, q.s.d<?> completion) {
        q.v.c.h.e(completion, "completion");
        ShowAdCoroutine showAdCoroutine = new ShowAdCoroutine(activity, completion);
        showAdCoroutine.scope = scope;
        return (q.s.d<q.o_2>) (q.s.d) showAdCoroutine;
    }

    @Override
    public final Object h(Object result) {
        b.j.a.d.i.b0(result);
        z zVar = (z) this.scope;
        @q.s.j.a.e(c = "com.dorrolio.tool.clean.CleanAnimActivity$showAd$1$1", f = "CleanAnimActivity.kt", l = {}, m = "invokeSuspend")
        final class StartResultCoroutine extends q.s.j.a.h implements q.v.b.p_2 {
            @Override
            public final Object g(Object scope, Object completion) {
                q.s.d continuation = (q.s.d) completion;
                q.v.c.h.e(continuation, "completion");
                continuation.getContext();
                q.o_2 unit = q.o_2.a;
                b.j.a.d.i.b0(unit);
                Activity target = activity;
                // "function" tags the result as CLEAN, and "data" carries the activity's size
                // extra after b.e.c.a.r.
                Intent intent = new Intent(activity, ResultActivity.class).putExtra("function", FunctionType.CLEAN).putExtra("data", b.e.c.a.r(activity.getSizeExtra()));
                target.startActivity(intent);
                activity.finish();
                return unit;
            }

            StartResultCoroutine(q.s.d completion) {
                super(2, completion);
            }

            @Override
            public final q.s.d<q.o_2> a(Object value, q.s.d<?> completion) {
                q.v.c.h.e(completion, "completion");
                return (q.s.d<q.o_2>) (q.s.d) new StartResultCoroutine(completion);
            }

            @Override
            public final Object h(Object result) {
                b.j.a.d.i.b0(result);
                Activity target = activity;
                Intent intent = new Intent(activity, ResultActivity.class).putExtra("function", FunctionType.CLEAN).putExtra("data", b.e.c.a.r(activity.getSizeExtra()));
                q.o_2 unit = q.o_2.a;
                // The start comes before finish, so the result screen is opened from a live
                // activity and this screen leaves the back stack.
                target.startActivity(intent);
                activity.finish();
                return unit;
            }
        }
        b.j.a.d.i.f(zVar, null, 0, new StartResultCoroutine(null), 3, null);
        @q.s.j.a.e(c = "com.dorrolio.tool.clean.CleanAnimActivity$showAd$1$2", f = "CleanAnimActivity.kt", l = {}, m = "invokeSuspend")
        final class FinishCoroutine extends q.s.j.a.h implements q.v.b.p_2 {
            @Override
            public final Object g(Object scope, Object completion) {
                q.s.d continuation = (q.s.d) completion;
                q.v.c.h.e(continuation, "completion");
                continuation.getContext();
                b.j.a.d.i.b0(q.o_2.a);
                // Returns whatever AdManager.showAd gives back, not unit.
                return AdManager.showAd("finish", activity);
            }

            FinishCoroutine(q.s.d completion) {
                super(2, completion);
            }

            @Override
            public final q.s.d<q.o_2> a(Object value, q.s.d<?> completion) {
                q.v.c.h.e(completion, "completion");
                return (q.s.d<q.o_2>) (q.s.d) new FinishCoroutine(completion);
            }

            @Override
            public final Object h(Object result) {
                b.j.a.d.i.b0(result);
                return AdManager.showAd("finish", activity);
            }
        }
        b.j.a.d.i.f(zVar, null, 0, new FinishCoroutine(null), 3, null);
        return q.o_2.a;
    }
}

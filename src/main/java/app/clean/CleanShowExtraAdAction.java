package app.clean;

import android.content.Intent;

import app.ads.AdManager;
import app.config.AppConfig;

import com.dorrolio.tool.clean.CleanActivity;
import com.dorrolio.tool.home.HomeActivity;

import coroutines.core.z;

/**
 * Coroutine body that hands two nested blocks to i.f in the captured scope. One returns to
 * HomeActivity and finishes the clean screen. The other shows the "start" ad when
 * AppConfig.enableFeature is set.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.clean.CleanActivity$showExtraAd$1",
    f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
public final class CleanShowExtraAdAction extends q.s.j.a.h
    implements q.v.b.p_2 {
    public Object scope;

    public final CleanActivity activity;

    // Builds a new instance bound to this scope and runs its body at once. The unit value is
    // always returned.
    @Override
    public final Object g(Object scope, Object completion) {
        q.s.d continuation = (q.s.d) completion;
        q.v.c.h.e(continuation, "completion");
        CleanShowExtraAdAction cleanshowextraadaction = new CleanShowExtraAdAction(activity, continuation);
        cleanshowextraadaction.scope = scope;
        q.o_2 unit = q.o_2.a;
        cleanshowextraadaction.h(unit);
        return unit;
    }


    public CleanShowExtraAdAction(CleanActivity cleanactivity, q.s.d completion) {
        super(2, completion);
        activity = cleanactivity;
    }

    // Same bound copy as g, returned without running it.
    @Override
    public final q.s.d<q.o_2> a(Object scope, q.s.d<?> completion) {
        q.v.c.h.e(completion, "completion");
        CleanShowExtraAdAction cleanshowextraadaction = new CleanShowExtraAdAction(activity, completion);
        cleanshowextraadaction.scope = scope;
        return (q.s.d<q.o_2>) (q.s.d) cleanshowextraadaction;
    }

    @Override
    public final Object h(Object result) {
        b.j.a.d.i.b0(result);
        // scope is set only through g or a. It is null if the constructor is used alone.
        z coroutineScope = (z) this.scope;
        // Go back home and, when enabled, show the "start" ad.
        b.j.a.d.i.f(coroutineScope, null, 0, new HomeNavigation(null), 3, null);
        b.j.a.d.i.f(coroutineScope, null, 0, new StartAd(null), 3, null);
        return q.o_2.a;
    }

    @q.s.j.a.e(c = "com.dorrolio.tool.clean.CleanActivity$showExtraAd$1$1",
        f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
    final class HomeNavigation extends q.s.j.a.h
        implements q.v.b.p_2 {

        @Override
        public final Object g(Object scope, Object completion) {
            q.s.d continuation = (q.s.d) completion;
            q.v.c.h.e(continuation, "completion");
            CleanShowExtraAdAction action = CleanShowExtraAdAction.this;
            continuation.getContext();
            q.o_2 unit = q.o_2.a;
            b.j.a.d.i.b0(unit);
            action.activity.startActivity(new Intent(action.activity, HomeActivity.class));
            // Finishing here drops the clean screen from the back stack, so back from home does
            // not reopen it.
            action.activity.finish();
            return unit;
        }


        HomeNavigation(q.s.d completion) {
            super(2, completion);
        }

        @Override
        public final q.s.d<q.o_2> a(Object scope, q.s.d<?> completion) {
            q.v.c.h.e(completion, "completion");
            return (q.s.d<q.o_2>) (q.s.d) new HomeNavigation(completion);
        }

        @Override
        public final Object h(Object result) {
            b.j.a.d.i.b0(result);
            CleanShowExtraAdAction.this.activity.startActivity(new Intent(CleanShowExtraAdAction.this.activity, HomeActivity.class));
            CleanShowExtraAdAction.this.activity.finish();
            return q.o_2.a;
        }
    }

    @q.s.j.a.e(c = "com.dorrolio.tool.clean.CleanActivity$showExtraAd$1$2",
        f = "CleanActivity.kt", l = {}, m = "invokeSuspend")
    final class StartAd extends q.s.j.a.h
        implements q.v.b.p_2 {

        @Override
        public final Object g(Object scope, Object completion) {
            q.s.d continuation = (q.s.d) completion;
            q.v.c.h.e(continuation, "completion");
            CleanShowExtraAdAction action = CleanShowExtraAdAction.this;
            continuation.getContext();
            q.o_2 unit = q.o_2.a;
            b.j.a.d.i.b0(unit);
            if (AppConfig.enableFeature) {
                AdManager.showAd("start", action.activity);
            }
            return unit;
        }

        // The flag is read when this body runs, not when the action is built, so a change made
        // before then still applies.
        @Override
        public final Object h(Object result) {
            b.j.a.d.i.b0(result);
            if (AppConfig.enableFeature) {
                AdManager.showAd("start", CleanShowExtraAdAction.this.activity);
            }
            return q.o_2.a;
        }

        StartAd(q.s.d completion) {
            super(2, completion);
        }

        @Override
        public final q.s.d<q.o_2> a(Object scope, q.s.d<?> completion) {
            q.v.c.h.e(completion, "completion");
            return (q.s.d<q.o_2>) (q.s.d) new StartAd(completion);
        }
    }
}

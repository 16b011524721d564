package app.boost;

import android.content.Intent;

import b.j.a.d.i;

import com.dorrolio.tool.boost.BoostActivity;
import com.dorrolio.tool.home.HomeActivity;

import app.ads.AdManager;
import app.config.AppConfig;

import coroutines.core.z;

import q.o_2;
import q.v.b.p_2;

/**
 * Coroutine body that hands two nested blocks to i.f in the captured scope. One returns to
 * HomeActivity and finishes this screen. The other shows the "start" ad when
 * AppConfig.enableFeature is set.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.boost.BoostActivity$showExtraAd$1",
    f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
public final class BoostShowExtraAdAction extends q.s.j.a.h
    implements p_2 {
    public Object scope;

    public final BoostActivity boostActivity;

    // Builds a new instance bound to this scope and runs its body straight away. The unit value is
    // always returned.
    @Override
    public final Object g(Object scope, Object completion) {
        q.s.d continuation = (q.s.d) completion;
        q.v.c.h.e(continuation, "completion");
        BoostShowExtraAdAction boostshowextraadaction = new BoostShowExtraAdAction(boostActivity, continuation);
        boostshowextraadaction.scope = scope;
        o_2 unit = o_2.a;
        boostshowextraadaction.h(unit);
        return unit;
    }


    public BoostShowExtraAdAction(BoostActivity boostactivity, q.s.d completion) {
        super(2, completion);
        boostActivity = boostactivity;
    }

    // Same bound copy as g, returned without running it.
    @Override
    public final q.s.d<o_2> a(Object scope, q.s.d<?> completion) {
        q.v.c.h.e(completion, "completion");
        BoostShowExtraAdAction boostshowextraadaction = new BoostShowExtraAdAction(boostActivity, completion);
        boostshowextraadaction.scope = scope;
        return (q.s.d<o_2>) (q.s.d) boostshowextraadaction;
    }

    @Override
    public final Object h(Object result) {
        i.b0(result);
        // scope is set only through g or a. It is null if the constructor is used alone.
        z coroutineScope = (z) this.scope;
        // Go back home and, when enabled, show the "start" ad.
        i.f(coroutineScope, null, 0, new HomeNavigation(null), 3, null);
        i.f(coroutineScope, null, 0, new StartAd(null), 3, null);
        return o_2.a;
    }

    @q.s.j.a.e(c = "com.dorrolio.tool.boost.BoostActivity$showExtraAd$1$1",
        f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
    final class HomeNavigation extends q.s.j.a.h
        implements p_2 {

        @Override
        public final Object g(Object scope, Object completion) {
            q.s.d continuation = (q.s.d) completion;
            q.v.c.h.e(continuation, "completion");
            BoostShowExtraAdAction action = BoostShowExtraAdAction.this;
            continuation.getContext();
            o_2 unit = o_2.a;
            i.b0(unit);
            action.boostActivity.startActivity(new Intent(action.boostActivity, HomeActivity.class));
            // Finishing here drops the boost screen from the back stack, so back from home does
            // not reopen it.
            action.boostActivity.finish();
            return unit;
        }


        HomeNavigation(q.s.d completion) {
            super(2, completion);
        }

        @Override
        public final q.s.d<o_2> a(Object scope, q.s.d<?> completion) {
            q.v.c.h.e(completion, "completion");
            return (q.s.d<o_2>) (q.s.d) new HomeNavigation(completion);
        }

        @Override
        public final Object h(Object result) {
            i.b0(result);
            BoostShowExtraAdAction.this.boostActivity.startActivity(new Intent(BoostShowExtraAdAction.this.boostActivity, HomeActivity.class));
            BoostShowExtraAdAction.this.boostActivity.finish();
            return o_2.a;
        }
    }

    @q.s.j.a.e(c = "com.dorrolio.tool.boost.BoostActivity$showExtraAd$1$2",
        f = "BoostActivity.kt", l = {}, m = "invokeSuspend")
    final class StartAd extends q.s.j.a.h
        implements p_2 {

        @Override
        public final Object g(Object scope, Object completion) {
            q.s.d continuation = (q.s.d) completion;
            q.v.c.h.e(continuation, "completion");
            BoostShowExtraAdAction action = BoostShowExtraAdAction.this;
            continuation.getContext();
            o_2 unit = o_2.a;
            i.b0(unit);
            if (AppConfig.enableFeature) {
                AdManager.showAd("start", action.boostActivity);
            }
            return unit;
        }

        // The flag is read when this body runs, not when the action is built, so a change made
        // before then still applies.
        @Override
        public final Object h(Object result) {
            i.b0(result);
            if (AppConfig.enableFeature) {
                AdManager.showAd("start", BoostShowExtraAdAction.this.boostActivity);
            }
            return o_2.a;
        }

        StartAd(q.s.d completion) {
            super(2, completion);
        }

        @Override
        public final q.s.d<o_2> a(Object scope, q.s.d<?> completion) {
            q.v.c.h.e(completion, "completion");
            return (q.s.d<o_2>) (q.s.d) new StartAd(completion);
        }
    }
}

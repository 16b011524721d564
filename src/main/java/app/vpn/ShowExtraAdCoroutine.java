package app.vpn;

import android.content.Intent;

import app.ads.AdManager;
import app.config.AppConfig;

import com.dorrolio.tool.home.HomeActivity;
import com.dorrolio.tool.vpn.VpnActivity;

import coroutines.core.z;

/**
 * Hands two blocks to the scope held in p$. One goes to HomeActivity and finishes this
 * VpnActivity, and the other may show the "start" ad.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.vpn.VpnActivity$showExtraAd$1", f = "VpnActivity" +
    ".kt", l =
    {}, m = "invokeSuspend")
public final class ShowExtraAdCoroutine extends q.s.j.a.h implements q.v.b.p_2 {
    // Set by a() and g() before h() runs. h() casts it to z, so it has to be present first.
    public Object p$;
    public final VpnActivity activity;

    public ShowExtraAdCoroutine(VpnActivity vpnActivity, q.s.d dVar) {
        super(2, dVar);
        this.activity = vpnActivity;
    }

    @Override
    public final q.s.d<q.o_2> a(Object obj, q.s.d<?> dVar) {
        q.v.c.h.e(dVar, "completion");
        ShowExtraAdCoroutine expandedAdCoroutine = new ShowExtraAdCoroutine(this.activity, dVar);
        expandedAdCoroutine.p$ = obj;
        return (q.s.d<q.o_2>) (q.s.d) expandedAdCoroutine;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        q.s.d completion = (q.s.d) obj2;
        q.v.c.h.e(completion, "completion");
        // Works on a new instance with the given completion, so this instance's p$ is not touched.
        ShowExtraAdCoroutine coroutine = new ShowExtraAdCoroutine(this.activity, completion);
        coroutine.p$ = obj;
        q.o_2 unit = q.o_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        b.j.a.d.i.b0(obj);
        z zVar = (z) this.p$;
        @q.s.j.a.e(c = "com.dorrolio.tool.vpn.VpnActivity$showExtraAd$1$1", f =
            "VpnActivity.kt", l = {}, m = "invokeSuspend") final class NavigateHome extends q.s.j.a.h implements q.v.b.p_2 {

            // g() repeats h()'s navigation inline instead of delegating, so keep the two
            // identical.
            @Override
            public final Object g(Object obj, Object obj2) {
                q.s.d completion = (q.s.d) obj2;
                q.v.c.h.e(completion, "completion");
                ShowExtraAdCoroutine outer = ShowExtraAdCoroutine.this;
                completion.getContext();
                q.o_2 unit = q.o_2.a;
                b.j.a.d.i.b0(unit);
                outer.activity.startActivity(new Intent(outer.activity, HomeActivity.class));
                outer.activity.finish();
                return unit;
            }

            public NavigateHome(q.s.d dVar) {
                super(2, dVar);
            }

            @Override
            public final q.s.d<q.o_2> a(Object obj, q.s.d<?> dVar) {
                q.v.c.h.e(dVar, "completion");
                return (q.s.d<q.o_2>) (q.s.d) new NavigateHome(dVar);
            }

            @Override
            public final Object h(Object obj) {
                b.j.a.d.i.b0(obj);
                ShowExtraAdCoroutine.this.activity.startActivity(new Intent(ShowExtraAdCoroutine.this.activity, HomeActivity.class));
                ShowExtraAdCoroutine.this.activity.finish();
                return q.o_2.a;
            }
        }
        b.j.a.d.i.f(zVar, null, 0, new NavigateHome(null), 3, null);
        @q.s.j.a.e(c = "com.dorrolio.tool.vpn.VpnActivity$showExtraAd$1$2", f =
            "VpnActivity.kt", l = {}, m = "invokeSuspend") final class ShowStartAd extends q.s.j.a.h implements q.v.b.p_2 {

            // Same duplication as NavigateHome: g() and h() must apply the same flag check.
            @Override
            public final Object g(Object obj, Object obj2) {
                q.s.d completion = (q.s.d) obj2;
                q.v.c.h.e(completion, "completion");
                ShowExtraAdCoroutine outer = ShowExtraAdCoroutine.this;
                completion.getContext();
                q.o_2 unit = q.o_2.a;
                b.j.a.d.i.b0(unit);
                // The "start" ad is requested only while AppConfig.enableFeature is true;
                // otherwise this block does nothing.
                if (AppConfig.enableFeature) {
                    AdManager.INSTANCE.showAd("start", outer.activity);
                }
                return unit;
            }

            @Override
            public final Object h(Object obj) {
                b.j.a.d.i.b0(obj);
                if (AppConfig.enableFeature) {
                    AdManager.INSTANCE.showAd("start", ShowExtraAdCoroutine.this.activity);
                }
                return q.o_2.a;
            }

            public ShowStartAd(q.s.d dVar) {
                super(2, dVar);
            }

            @Override
            public final q.s.d<q.o_2> a(Object obj, q.s.d<?> dVar) {
                q.v.c.h.e(dVar, "completion");
                return (q.s.d<q.o_2>) (q.s.d) new ShowStartAd(dVar);
            }
        }
        // The ad block receives the same VpnActivity that NavigateHome finishes.
        b.j.a.d.i.f(zVar, null, 0, new ShowStartAd(null), 3, null);
        return q.o_2.a;
    }
}

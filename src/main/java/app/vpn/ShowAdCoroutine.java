package app.vpn;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdManager;

import com.dorrolio.tool.home.function.FunctionType;
import com.dorrolio.tool.result.ResultActivity;
import com.dorrolio.tool.vpn.VpnActivity;

import coroutines.core.z;

/**
 * Hands two blocks to the scope held in p$. One opens ResultActivity for the VPN function, and the
 * other requests the "finish" ad.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.vpn.VpnActivity$showAd$1", f = "VpnActivity.kt", l =
    {}, m = "invokeSuspend")
public final class ShowAdCoroutine extends q.s.j.a.h implements q.v.b.p_2 {
    // Set by a() and g() before h() runs. h() casts it to z, so every instance must receive it
    // before h().
    public Object p$;
    public final VpnActivity activity;

    public ShowAdCoroutine(VpnActivity vpnActivity, q.s.d dVar) {
        super(2, dVar);
        this.activity = vpnActivity;
    }

    @Override
    public final q.s.d<q.o_2> a(Object obj, q.s.d<?> dVar) {
        q.v.c.h.e(dVar, "completion");
        ShowAdCoroutine expandedAdCoroutine = new ShowAdCoroutine(this.activity, dVar);
        expandedAdCoroutine.p$ = obj;
        return (q.s.d<q.o_2>) (q.s.d) expandedAdCoroutine;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        q.s.d completion = (q.s.d) obj2;
        q.v.c.h.e(completion, "completion");
        // Each call works on a new instance carrying the given completion and p$, so this instance
        // is left unchanged.
        ShowAdCoroutine coroutine = new ShowAdCoroutine(this.activity, completion);
        coroutine.p$ = obj;
        q.o_2 unit = q.o_2.a;
        coroutine.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object obj) {
        b.j.a.d.i.b0(obj);
        z zVar = (z) this.p$;
        @q.s.j.a.e(c = "com.dorrolio.tool.vpn.VpnActivity$showAd$1$1", f = "VpnActivity.kt", l =
            {}, m = "invokeSuspend")
        final class OpenResult extends q.s.j.a.h implements q.v.b.p_2 {
            // g() repeats h()'s intent building inline instead of delegating, so any change to the
            // intent has to be made in both.
            @Override
            public final Object g(Object obj, Object obj2) {
                q.s.d completion = (q.s.d) obj2;
                q.v.c.h.e(completion, "completion");
                ShowAdCoroutine outer = ShowAdCoroutine.this;
                completion.getContext();
                q.o_2 unit = q.o_2.a;
                b.j.a.d.i.b0(unit);
                Activity activity = outer.activity;
                Intent intent = new Intent(outer.activity, ResultActivity.class);
                intent.putExtra("function", FunctionType.VPN);
                intent.setFlags(268435456);
                activity.startActivity(intent);
                return unit;
            }

            public OpenResult(q.s.d dVar) {
                super(2, dVar);
            }

            @Override
            public final q.s.d<q.o_2> a(Object obj, q.s.d<?> dVar) {
                q.v.c.h.e(dVar, "completion");
                return (q.s.d<q.o_2>) (q.s.d) new OpenResult(dVar);
            }

            @Override
            public final Object h(Object obj) {
                b.j.a.d.i.b0(obj);
                Activity activity = ShowAdCoroutine.this.activity;
                Intent intent = new Intent(ShowAdCoroutine.this.activity, ResultActivity.class);
                intent.putExtra("function", FunctionType.VPN);
                intent.setFlags(268435456);
                q.o_2 unit = q.o_2.a;
                activity.startActivity(intent);
                return unit;
            }
        }
        // Handed off ahead of FinishAd. The two are separate blocks on the same scope.
        b.j.a.d.i.f(zVar, null, 0, new OpenResult(null), 3, null);
        @q.s.j.a.e(c = "com.dorrolio.tool.vpn.VpnActivity$showAd$1$2", f = "VpnActivity.kt", l =
            {}, m = "invokeSuspend")
        final class FinishAd extends q.s.j.a.h implements q.v.b.p_2 {
            // Like OpenResult, g() repeats h() inline, so both must request the same ad.
            @Override
            public final Object g(Object obj, Object obj2) {
                q.s.d completion = (q.s.d) obj2;
                q.v.c.h.e(completion, "completion");
                ShowAdCoroutine outer = ShowAdCoroutine.this;
                completion.getContext();
                b.j.a.d.i.b0(q.o_2.a);
                // Returns showAd's result, whereas the result-screen block returns unit.
                return AdManager.INSTANCE.showAd("finish", outer.activity);
            }

            public FinishAd(q.s.d dVar) {
                super(2, dVar);
            }

            @Override
            public final q.s.d<q.o_2> a(Object obj, q.s.d<?> dVar) {
                q.v.c.h.e(dVar, "completion");
                return (q.s.d<q.o_2>) (q.s.d) new FinishAd(dVar);
            }

            @Override
            public final Object h(Object obj) {
                b.j.a.d.i.b0(obj);
                return AdManager.INSTANCE.showAd("finish", ShowAdCoroutine.this.activity);
            }
        }
        b.j.a.d.i.f(zVar, null, 0, new FinishAd(null), 3, null);
        return q.o_2.a;
    }
}

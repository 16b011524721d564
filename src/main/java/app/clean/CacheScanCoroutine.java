package app.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;
import java.util.List;

import coroutines.core.s1;

/**
 * Lists, as PkgCache entries, each installed app's Android/data/<package>/cache directory that
 * exists and has a size above zero.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.clean.CleanViewModel$scanCacheGarbage$2", f = "CleanViewModel.kt", l = {}, m = "invokeSuspend")
public final class CacheScanCoroutine extends q.s.j.a.h implements q.v.b.p_2 {

    public CacheScanCoroutine(q.s.d completion) {
        super(2, completion);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        q.s.d continuation = (q.s.d) completion;
        q.v.c.h.e(continuation, "completion");
        return new CacheScanCoroutine(continuation).h(q.o_2.a);
    }

    @Override
    public final q.s.d<q.o_2> a(Object value, q.s.d<?> completion) {
        q.v.c.h.e(completion, "completion");
        return (q.s.d<q.o_2>) (q.s.d) new CacheScanCoroutine(completion);
    }

    @Override
    public final Object h(Object result) {
        b.j.a.d.i.b0(result);
        List<ApplicationInfo> installedApps = AppScanKt.getInstalledApps((Context) s1.i().a.a().a(q.v.c.s_2.a(Context.class), null, null));
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        q.v.c.h.d(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        File file = b.e.c.a.c(externalStorageDirectory, "Android/data");
        q.v.c.h.e(installedApps, "$this$asSequence");
        q.q.h appSequence = new q.q.h(installedApps);
        q.v.c.h.e(appSequence, "$this$filterNotNull");
        q.a0.g isNull = q.a0.g.g;
        q.v.c.h.e(appSequence, "$this$filterNot");
        q.v.c.h.e(isNull, "predicate");
        q.a0.d nonNullApps = new q.a0.d<>(appSequence, false, isNull);
        // A size is computed for every app, including apps whose cache directory does not exist.
        // NonEmptyCacheFilter drops those afterwards.
        PkgCacheMapper mapper = new PkgCacheMapper(file);
        q.v.c.h.e(nonNullApps, "$this$map");
        q.v.c.h.e(mapper, "transform");
        q.a0.h caches = new q.a0.h<>(nonNullApps, mapper);
        NonEmptyCacheFilter nonEmptyCacheFilter = NonEmptyCacheFilter.INSTANCE;
        q.v.c.h.e(caches, "$this$filter");
        q.v.c.h.e(nonEmptyCacheFilter, "predicate");
        return b.j.a.d.i.e0(new q.a0.d<>(caches, true, nonEmptyCacheFilter));
    }
}

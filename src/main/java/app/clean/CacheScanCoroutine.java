/*
 * Coroutine body that measures each installed app's cache folder under external storage's
 * Android/data and returns the non-empty ones as a list of PkgCache. Apps come from
 * AppScanKt.getInstalledApps, nulls are dropped, PkgCacheMapper sizes each folder and
 * NonEmptyCacheFilter keeps the rest. The chain is a lazy sequence, so all walking happens inside
 * the final toList.
 */
package app.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.koin.core.context.GlobalContext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@DebugMetadata(c = "com.dorrolio.tool.clean.CleanViewModel$scanCacheGarbage$2", f = "CleanViewModel.kt", l = {}, m = "invokeSuspend")
public final class CacheScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // No state is captured, so create and invoke only wrap a fresh instance around the given
    // continuation.
    public CacheScanCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // invoke runs the body at once and returns its result, the list itself, since nothing
        // inside suspends.
        return new CacheScanCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new CacheScanCoroutine(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried by the resume value is rethrown here, before any scanning starts.
        ResultKt.throwOnFailure(result);
        // The Context comes from the Koin root scope, so Koin must be started with a Context
        // registered, or the lookup throws.
        List<ApplicationInfo> installedApps = AppScanKt.getInstalledApps((Context) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        // Each app's folder is then <external storage>/Android/data/<package>.
        File dataDir = FilesKt.resolve(externalStorageDirectory, "Android/data");
        Intrinsics.checkNotNullParameter(installedApps, "$this$asSequence");
        Sequence appSequence = CollectionsKt.asSequence(installedApps);
        Intrinsics.checkNotNullParameter(appSequence, "$this$filterNotNull");
        Sequence nonNullApps = SequencesKt.filterNotNull(appSequence);
        PkgCacheMapper mapper = new PkgCacheMapper(dataDir);
        Intrinsics.checkNotNullParameter(nonNullApps, "$this$map");
        Intrinsics.checkNotNullParameter(mapper, "transform");
        Sequence caches = SequencesKt.map(nonNullApps, mapper);
        NonEmptyCacheFilter nonEmptyCacheFilter = NonEmptyCacheFilter.INSTANCE;
        Intrinsics.checkNotNullParameter(caches, "$this$filter");
        Intrinsics.checkNotNullParameter(nonEmptyCacheFilter, "predicate");
        // toList drives the chain in installed-app order. Each cache tree is walked once in
        // PkgCacheMapper, and the filter only reads the stored size.
        return SequencesKt.toList(SequencesKt.filter(caches, nonEmptyCacheFilter));
    }
}

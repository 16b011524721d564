/*
 * Coroutine body for a full storage scan that fills a caller-supplied map of junk lists and
 * returns that same map. The walk is a lazy sequence filtered by CacheDirFilter, so per-app cache
 * directory entries are skipped while their contents are still visited. A file's extension decides
 * its category. APK archives are parsed through the Koin Application's PackageManager and matched
 * against the app list fetched once at the start. fileFilter has the final say before a JunkInfo
 * is stored.
 */
package app.clean;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.koin.core.context.GlobalContext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Walks external storage top-down, at most 5 levels deep, and reports every entry to onFile. Log
 * files, and APKs whose package matches no installed app, go into junkMap under their JunkType.
 */
@DebugMetadata(c = "com.dorrolio.tool.clean.CleanViewModel$fullScanGarbage$2", f = "CleanViewModel.kt", l = {}, m = "invokeSuspend")
public final class FullScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Mutated in place: each accepted JunkInfo is appended to the list stored under its type, so
    // the caller sees the results in its own map.
    public final Map junkMap;
    // May be null. When set, it is called for each walked entry, directories included, before that
    // entry is classified.
    public final Function1 onFile;
    // May be null, which accepts everything. A false result keeps that JunkInfo out of junkMap.
    public final Function1 fileFilter;

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // invoke copies the three captured fields into a fresh instance and runs it at once,
        // returning junkMap.
        return new FullScanCoroutine(junkMap, onFile, fileFilter, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public FullScanCoroutine(Map map, Function1 onFile, Function1 fileFilter, Continuation completion) {
        super(2, completion);
        this.junkMap = map;
        this.onFile = onFile;
        this.fileFilter = fileFilter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new FullScanCoroutine(junkMap, onFile, fileFilter, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null junkMap throws here, before any file is touched.
        Intrinsics.checkNotNullParameter(junkMap, "junkMap");
        File rootDir = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(rootDir, "rootDir");
        File dataDir = FilesKt.resolve(rootDir, "Android/data");
        List<ApplicationInfo> installedApps = AppScanKt.getInstalledApps((Context) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        FileWalkDirection direction = FileWalkDirection.TOP_DOWN;
        Intrinsics.checkNotNullParameter(rootDir, "$this$walk");
        Intrinsics.checkNotNullParameter(direction, "direction");
        Intrinsics.checkNotNullParameter(rootDir, "start");
        Intrinsics.checkNotNullParameter(direction, "direction");
        // maxDepth(5) reaches five levels below the root, so a/b/c/d/e.log is the deepest kind of
        // entry visited.
        Sequence walk = FilesKt.walk(rootDir, direction).maxDepth(5);
        CacheDirFilter filter = new CacheDirFilter(dataDir);
        Intrinsics.checkNotNullParameter(walk, "$this$filter");
        Intrinsics.checkNotNullParameter(filter, "predicate");
        Sequence files = SequencesKt.filter(walk, filter);
        Iterator iterator = files.iterator();
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            if (onFile != null) {
                onFile.invoke(file);
            }
            JunkInfo junk;
            // Extensions compare ignoring case, so APP.LOG counts as a log.
            if (StringsKt.equals(FilesKt.getExtension(file), "log", true)) {
                junk = new JunkInfo(file, file.length(), JunkType.Log);
            } else if (StringsKt.equals(FilesKt.getExtension(file), "apk", true)) {
                // A null result is compared as a null package name.
                PackageInfo packageArchiveInfo = ((Application) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                        .get(Reflection.getOrCreateKotlinClass(Application.class), null, null)).getPackageManager()
                        .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // Linear search of installedApps for the archive's package name. Each APK costs
                // one archive parse and up to one full pass over the list, and element ends as
                // null when nothing matches.
                Iterator<ApplicationInfo> it = installedApps.iterator();
                ApplicationInfo element;
                do {
                    if (!it.hasNext()) {
                        element = null;
                        break;
                    }
                    element = it.next();
                } while (!Intrinsics.areEqual(element.packageName,
                        packageArchiveInfo != null ? packageArchiveInfo.packageName : null));
                // Only archives of apps that are not installed count as junk
                if (element == null) {
                    junk = new JunkInfo(file, file.length(), JunkType.Apk);
                } else {
                    junk = null;
                }
            } else {
                junk = null;
            }
            // fileFilter runs only for files already classified as junk.
            if (junk != null && (fileFilter == null || (Boolean) fileFilter.invoke(junk))) {
                JunkType key = junk.type;
                Intrinsics.checkNotNullParameter(junkMap, "$this$getValue");
                Intrinsics.checkNotNullParameter(junkMap, "$this$getOrImplicitDefault");
                // junkMap must already hold a mutable list for every JunkType, or the lookup
                // throws NoSuchElementException.
                Object value = MapsKt.getValue(junkMap, key);
                ((List) value).add(junk);
            }
        }
        // Returns the same map instance it was given.
        return junkMap;
    }
}

package app.clean;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import coroutines.core.s1;

import q.a0.d$a;

/**
 * Walks the whole external storage tree top-down and reports every entry to onFile. Log files, and
 * APKs whose package matches no installed app, go into junkMap under their JunkType.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.clean.CleanViewModel$fullScanGarbage$2", f = "CleanViewModel.kt", l = {}, m = "invokeSuspend")
public final class FullScanCoroutine extends q.s.j.a.h implements q.v.b.p_2 {
    public final Map junkMap;
    public final q.v.b.l_2 onFile;
    public final q.v.b.l_2 fileFilter;

    @Override
    public final Object g(Object scope, Object completion) {
        q.s.d continuation = (q.s.d) completion;
        q.v.c.h.e(continuation, "completion");
        return new FullScanCoroutine(junkMap, onFile, fileFilter, continuation).h(q.o_2.a);
    }

    public FullScanCoroutine(Map map, q.v.b.l_2 onFile, q.v.b.l_2 fileFilter, q.s.d completion) {
        super(2, completion);
        this.junkMap = map;
        this.onFile = onFile;
        this.fileFilter = fileFilter;
    }

    @Override
    public final q.s.d<q.o_2> a(Object value, q.s.d<?> completion) {
        q.v.c.h.e(completion, "completion");
        return (q.s.d<q.o_2>) (q.s.d) new FullScanCoroutine(junkMap, onFile, fileFilter, completion);
    }

    @Override
    public final Object h(Object result) {
        b.j.a.d.i.b0(result);
        q.v.c.h.e(junkMap, "junkMap");
        File rootDir = Environment.getExternalStorageDirectory();
        q.v.c.h.d(rootDir, "rootDir");
        File cacheDir = b.e.c.a.c(rootDir, "Android/data");
        // Installed apps are read once before the walk and reused for every APK found.
        List<ApplicationInfo> installedApps = AppScanKt.getInstalledApps((Context) s1.i().a.a().a(q.v.c.s_2.a(Context.class), null, null));
        q.u.c direction = q.u.c.TOP_DOWN;
        q.v.c.h.e(rootDir, "$this$walk");
        q.v.c.h.e(direction, "direction");
        q.v.c.h.e(rootDir, "start");
        q.v.c.h.e(direction, "direction");
        q.u.b_2 walk = new q.u.b_2(rootDir, direction, null, null, null, 5);
        // Entries that fail CacheDirFilter never reach onFile or classification.
        CacheDirFilter filter = new CacheDirFilter(cacheDir);
        q.v.c.h.e(walk, "$this$filter");
        q.v.c.h.e(filter, "predicate");
        q.a0.d files = new q.a0.d<>(walk, true, filter);
        d$a iterator = new d$a(files);
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            // Runs for every entry kept by the filter, directories included, before
            // classification. A null onFile means no progress callback.
            if (onFile != null) {
                onFile.j(file);
            }
            JunkInfo junk;
            if (q.b0.e.e(q.u.e.b(file), "log", true)) {
                junk = new JunkInfo(file, file.length(), JunkType.Log);
            } else if (q.b0.e.e(q.u.e.b(file), "apk", true)) {
                // Flag 1 asks for activities. A null result is compared as a null package name.
                PackageInfo packageArchiveInfo = ((Application) s1.i().a.a()
                        .a(q.v.c.s_2.a(Application.class), null, null)).getPackageManager()
                        .getPackageArchiveInfo(file.getAbsolutePath(), 1);
                Iterator<ApplicationInfo> it = installedApps.iterator();
                ApplicationInfo element;
                do {
                    if (!it.hasNext()) {
                        element = null;
                        break;
                    }
                    element = it.next();
                } while (!q.v.c.h.a(element.packageName,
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
            // A null fileFilter accepts every junk entry.
            if (junk != null && (fileFilter == null || (Boolean) fileFilter.j(junk))) {
                JunkType key = junk.type;
                q.v.c.h.e(junkMap, "$this$getValue");
                q.v.c.h.e(junkMap, "$this$getOrImplicitDefault");
                Object value;
                // Unless it is a q.q.o_2, junkMap must already hold a mutable list for every
                // JunkType, or the lookup throws NoSuchElementException.
                if (junkMap instanceof q.q.o_2) {
                    value = ((q.q.o_2) junkMap).c(key);
                } else {
                    value = junkMap.get(key);
                    if (value == null && !junkMap.containsKey(key)) {
                        throw new NoSuchElementException("Key " + key + " is missing in the map.");
                    }
                }
                ((List) value).add(junk);
            }
        }
        // Returns the same map, mutated in place.
        return junkMap;
    }
}

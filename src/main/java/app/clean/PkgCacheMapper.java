/*
 * Maps an ApplicationInfo to a PkgCache for the folder dataDir/<packageName>/cache, with the byte
 * total of the regular files beneath it.
 */
package app.clean;

import android.content.pm.ApplicationInfo;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.sequences.SequencesKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PkgCacheMapper extends Lambda implements Function1 {
    public final File dataDir;

    public PkgCacheMapper(File file) {
        super(1);
        this.dataDir = file;
    }

    @Override
    public Object invoke(Object obj) {
        ApplicationInfo it = (ApplicationInfo) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        String packageName = it.packageName;
        // A null package name becomes empty, which points the cache path at dataDir/cache itself.
        if (packageName == null) {
            packageName = "";
        }
        File cacheDir = FilesKt.resolve(FilesKt.resolve(this.dataDir, packageName), "cache");
        // The size of the tree: the lengths of all the files under it (0 when it does not exist).
        long size = 0L;
        // Only regular files add their length, and directories add nothing. Each call walks the
        // tree afresh, so mapping the same app twice walks it twice.
        for (File file : SequencesKt.asIterable(FilesKt.walkTopDown(cacheDir))) size += file.isFile() ? file.length() : 0L;
        return new PkgCache(it, cacheDir, size);
    }
}

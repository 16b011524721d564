/*
 * Returns true to keep an entry and false to drop it when used as a Sequence filter over a file
 * walk. It drops only the matched directory entry itself: the walk still visits that directory's
 * children, and they pass.
 */
package app.clean;

import java.io.File;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Drops the "cache" directories directly under Android/data/<package>.
public final class CacheDirFilter extends Lambda implements Function1 {
    public final File dataDir;

    public CacheDirFilter(File file) {
        super(1);
        this.dataDir = file;
    }

    @Override
    public Object invoke(Object obj) {
        File it = (File) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        File grandParent = null;
        boolean keep = false;
        // The name match is exact and case-sensitive.
        if (it.isDirectory() && StringsKt.equals(it.getName(), "cache", false)) {
            File parentFile = it.getParentFile();
            if (parentFile != null) {
                grandParent = parentFile.getParentFile();
            }
            // File equality compares path strings. Without a grandparent the value stays null and
            // cannot match a non-null dataDir.
            if (!Intrinsics.areEqual(grandParent, this.dataDir)) {
                keep = true;
            }
        } else {
            keep = true;
        }
        return Boolean.valueOf(keep);
    }
}

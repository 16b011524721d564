/*
 * Immutable value pairing an app's ApplicationInfo with its cache folder and that folder's total
 * file size in bytes. equals, hashCode and toString cover all three fields.
 */
package app.clean;

import android.content.pm.ApplicationInfo;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PkgCache {
    public final ApplicationInfo info;
    public final File path;
    public final long size;

    public PkgCache(ApplicationInfo info, File path, long size) {
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(path, "path");
        this.info = info;
        this.path = path;
        this.size = size;
    }

    @Override
    public boolean equals(Object other) {
        // All three fields must match, and the size is compared as a raw long.
        return this == other || ((other instanceof PkgCache) && Intrinsics.areEqual(this.info, ((PkgCache) other).info) && Intrinsics.areEqual(this.path, ((PkgCache) other).path) && this.size == ((PkgCache) other).size);
    }

    @Override
    public int hashCode() {
        ApplicationInfo applicationInfo = this.info;
        int i = 0;
        int hashCode = (applicationInfo != null ? applicationInfo.hashCode() : 0) * 31;
        File file = this.path;
        if (file != null) {
            i = file.hashCode();
        }
        // The hash is (info * 31 + path) * 31 + size, so swapping field order would change every
        // value.
        return Long.valueOf(this.size).hashCode() + ((i + hashCode) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PkgCache(info=");
        builder.append(this.info);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(")");
        return builder.toString();
    }
}

/*
 * Immutable value describing one junk file: its location, the size passed in, and its category.
 * Equality, hashing and the text form cover all three fields.
 */
package app.clean;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class JunkInfo {
    public final File path;
    public final long size;
    public final JunkType type;

    public JunkInfo(File path, long size, JunkType type) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(type, "type");
        this.path = path;
        this.size = size;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when path, size and type all match, so the same file recorded with a
        // different length is a different entry.
        return this == other || ((other instanceof JunkInfo) && Intrinsics.areEqual(this.path, ((JunkInfo) other).path)) && this.size == ((JunkInfo) other).size && Intrinsics.areEqual(this.type, ((JunkInfo) other).type);
    }

    @Override
    public int hashCode() {
        File file = this.path;
        int i = 0;
        // The hash is (path * 31 + size) * 31 + type. The enum's hash is its identity hash, so
        // values differ between runs.
        int hashCode = (Long.valueOf(this.size).hashCode() + ((file != null ? file.hashCode() : 0) * 31)) * 31;
        JunkType junkType = this.type;
        if (junkType != null) {
            i = junkType.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("JunkInfo(path=");
        builder.append(this.path);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}

/*
 * Stateless predicate, shared through INSTANCE, that keeps a PkgCache only when its folder still
 * exists and its measured size is above zero.
 */
package app.clean;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyCacheFilter extends Lambda implements Function1 {
    public static final NonEmptyCacheFilter INSTANCE = new NonEmptyCacheFilter();

    public NonEmptyCacheFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        PkgCache it = (PkgCache) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // An existing folder holding only empty files has size 0 and is dropped.
        return Boolean.valueOf(it.path.exists() && it.size > 0);
    }
}

package app.clean;

/**
 * Stateless, with one shared INSTANCE. It keeps only caches whose directory exists and whose size
 * is above zero.
 */
public final class NonEmptyCacheFilter extends q.v.c.i implements q.v.b.l_2 {
    public static final NonEmptyCacheFilter INSTANCE = new NonEmptyCacheFilter();

    public NonEmptyCacheFilter() {
        super(1);
    }

    @Override
    public Object j(Object obj) {
        PkgCache it = (PkgCache) obj;
        q.v.c.h.e(it, "it");
        return Boolean.valueOf(it.path.exists() && it.size > 0);
    }
}

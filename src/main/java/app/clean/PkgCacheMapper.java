package app.clean;

import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Maps an app to dataDir/<package>/cache together with that directory's size.
 */
public final class PkgCacheMapper extends q.v.c.i implements q.v.b.l_2 {
    public final File dataDir;

    public PkgCacheMapper(File file) {
        super(1);
        this.dataDir = file;
    }

    @Override
    public Object j(Object obj) {
        ApplicationInfo it = (ApplicationInfo) obj;
        q.v.c.h.e(it, "it");
        File dataDir = this.dataDir;
        String packageName = it.packageName;
        // A null package name is replaced so the path can still be built.
        if (packageName == null) {
            packageName = "";
        }
        File cacheDir = b.e.c.a.c(b.e.c.a.c(dataDir, packageName), "cache");
        return new PkgCache(it, cacheDir, b.e.c.a.m(cacheDir));
    }
}

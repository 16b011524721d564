package app.clean;

import java.io.File;

// Drops the "cache" directories directly under Android/data/<package>.
public final class CacheDirFilter extends q.v.c.i implements q.v.b.l_2 {
    public final File dataDir;

    public CacheDirFilter(File file) {
        super(1);
        this.dataDir = file;
    }

    /**
     * Returns false only for a directory named "cache" whose grandparent equals dataDir. So
     * <dataDir>/pkg/cache is dropped, while <dataDir>/pkg/files/cache passes. Files and all other
     * directories always pass.
     */
    @Override
    public Object j(Object obj) {
        File it = (File) obj;
        q.v.c.h.e(it, "it");
        File file = null;
        boolean z = false;
        if (it.isDirectory() && q.b0.e.e(it.getName(), "cache", false)) {
            File parentFile = it.getParentFile();
            if (parentFile != null) {
                file = parentFile.getParentFile();
            }
            if (!q.v.c.h.a(file, this.dataDir)) {
                z = true;
            }
        } else {
            z = true;
        }
        return Boolean.valueOf(z);
    }
}

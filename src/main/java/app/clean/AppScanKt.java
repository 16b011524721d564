package app.clean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppScanKt {
    // Maps the elapsed hours onto a size range, interpolating inside each hour bracket.
    public static final long computeDelay(long totalSize) {
        // totalSize is read as milliseconds, so 7,200,000 / 1000 / 60 / 60 = 2 hours. Integer
        // division drops the remainder, so 5 h 59 min counts as 5.
        long hours = totalSize / 1000 / 60 / 60;
        q.y.c hourRange;
        q.y.f sizeRange;
        if (hours < 6) {
            hourRange = q.y.g.e(0, 6);
            sizeRange = new q.y.f(b.e.c.a.q(200), b.e.c.a.q(900));
        } else if (6 > hours || 24 <= hours) {
            if (24 > hours || 48 <= hours) {
                return q.x.c.g.i(b.e.c.a.n(2), b.e.c.a.n(3));
            }
            hourRange = q.y.g.e(24, 48);
            float kilo = 1024;
            // 1024 * 0.5 * 1024 * 1024 = 536,870,912, the lower end of the size range for 24 to 48
            // hours.
            double halfGigabyte = 1024L * 0.5F * kilo * kilo;
            if (Double.isNaN(halfGigabyte)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            sizeRange = new q.y.f(Math.round(halfGigabyte), b.e.c.a.n(2));
        } else {
            hourRange = q.y.g.e(6, 24);
            sizeRange = new q.y.f(b.e.c.a.s(100), b.e.c.a.s(500));
        }
        return interpolate(hourRange, sizeRange, hours);
    }

    /**
     * Linear: hours == start gives sizeRange.f and hours == last gives sizeRange.g. Example: hours
     * 6 to 24, sizes 100 to 500, 15 hours gives 400 / 18 * 9 + 100 = 300. Hours outside the range
     * extrapolate.
     */
    public static final long interpolate(q.y.c hourRange, q.y.f sizeRange, long hours) {
        long first = sizeRange.f;
        double span = sizeRange.g - first;
        int last = hourRange.g;
        int start = hourRange.f;
        return (long) (span / (last - start) * (hours - start) + first);
    }

    public static final List<ApplicationInfo> getInstalledApps(Context context) {
        try {
            q.v.c.h.e(context, "context");
            PackageManager pm = context.getPackageManager();
            // 8192 is PackageManager's uninstalled-packages flag, so packages removed with their
            // data kept are included.
            List<PackageInfo> packages = pm.getInstalledPackages(8192);
            q.v.c.h.d(packages, "getInstalledPackages(Pac\u2026GET_UNINSTALLED_PACKAGES)");
            // This fallback runs only on an empty package list and covers only apps with a
            // launcher activity. A package with several launcher activities appears more than
            // once.
            if (packages.isEmpty()) {
                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                Iterable<ResolveInfo> queryIntentActivities = pm.queryIntentActivities(intent, 0);
                q.v.c.h.d(queryIntentActivities, "queryIntentActivities(intent, 0)");
                ArrayList<ApplicationInfo> apps = new ArrayList<>(b.j.a.d.i.m(queryIntentActivities, 10));
                for (ResolveInfo it : queryIntentActivities) {
                    apps.add(pm.getApplicationInfo(it.activityInfo.packageName, 8192));
                }
                return apps;
            }
            ArrayList<ApplicationInfo> apps = new ArrayList<>(b.j.a.d.i.m(packages, 10));
            Iterator<PackageInfo> iterator = packages.iterator();
            while (iterator.hasNext()) {
                apps.add(pm.getApplicationInfo(iterator.next().packageName, 8192));
            }
            return apps;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

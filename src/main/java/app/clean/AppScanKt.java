/*
 * Turns an elapsed time into an estimated byte count and lists the installed applications.
 * estimateJunkSize picks an hour bracket and a matching size range, then passes both to
 * interpolate for a straight-line value. Past 48 hours it draws a random size instead.
 * getInstalledApps asks PackageManager for every package and uses launcher activities when that
 * list is empty. Any failure leaves it unchanged through sneakyThrow.
 */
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

public final class AppScanKt {
    // Maps the elapsed hours onto a size range, interpolating inside each hour bracket.
    public static final long estimateJunkSize(long elapsedMillis) {
        // elapsedMillis is read as milliseconds, so 7,200,000 / 1000 / 60 / 60 = 2 hours. Integer
        // division drops the remainder, so 5 h 59 min counts as 5.
        long hours = elapsedMillis / 1000 / 60 / 60;
        IntRange hourRange;
        LongRange sizeRange;
        // Hours 0 to 5 map onto 200 to 900 KiB. until(0, 6) ends at 5, so 5 hours already gives
        // 900 KiB, and 2 hours gives 716800 / 5 * 2 + 204800 = 491520 bytes. A negative
        // elapsedMillis also lands here and comes out below 200 KiB.
        if (hours < 6) {
            hourRange = RangesKt.until(0, 6);
            sizeRange = new LongRange(200 * 1024L, 900 * 1024L);
        } else if (6 > hours || 24 <= hours) {
            // With hours at least 6 on this path, the enclosing test passes only from 24 hours on.
            // This test passes only from 48 hours on, which returns a random size from 2 GiB up
            // to, but excluding, 3 GiB.
            if (24 > hours || 48 <= hours) {
                return Random.Default.nextLong(2 * 1024L * 1024 * 1024, 3 * 1024L * 1024 * 1024);
            }
            hourRange = RangesKt.until(24, 48);
            float kilo = 1024;
            // 0.5 GiB, 536870912 bytes, is the lower bound for 24 to 47 hours, rising linearly to
            // 2 GiB at 47 hours.
            double halfGigabyte = 1024L * 0.5F * kilo * kilo;
            if (Double.isNaN(halfGigabyte)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            sizeRange = new LongRange(Math.round(halfGigabyte), 2 * 1024L * 1024 * 1024);
        } else {
            // Hours 6 to 23 map onto 100 to 500 MiB. 15 hours gives 419430400 / 17 * 9 +
            // 104857600, truncated to 326908988 bytes.
            hourRange = RangesKt.until(6, 24);
            sizeRange = new LongRange(100 * 1024L * 1024, 500 * 1024L * 1024);
        }
        return interpolate(hourRange, sizeRange, hours);
    }

    /**
     * Linear: hours == first gives sizeRange's first and hours == last gives its last. Example: hours
     * 6 to 24, sizes 100 to 500, 15 hours gives 400 / 18 * 9 + 100 = 300. Hours outside the range
     * extrapolate.
     */
    public static final long interpolate(IntRange hourRange, LongRange sizeRange, long hours) {
        long first = sizeRange.getFirst();
        // The span is a double so the slope keeps its fraction. The cast to long at the end
        // truncates toward zero.
        double span = sizeRange.getLast() - first;
        int last = hourRange.getLast();
        int start = hourRange.getFirst();
        return (long) (span / (last - start) * (hours - start) + first);
    }

    public static final List<ApplicationInfo> getInstalledApps(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            PackageManager pm = context.getPackageManager();
            // Packages removed with their data kept are included.
            List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            Intrinsics.checkNotNullExpressionValue(packages, "getInstalledPackages(Pac\u2026GET_UNINSTALLED_PACKAGES)");
            // An empty package list switches to the activities that answer MAIN with LAUNCHER. A
            // package with several such activities is then listed once per activity.
            if (packages.isEmpty()) {
                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                Iterable<ResolveInfo> queryIntentActivities = pm.queryIntentActivities(intent, 0);
                Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(intent, 0)");
                ArrayList<ApplicationInfo> apps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(queryIntentActivities, 10));
                for (ResolveInfo it : queryIntentActivities) {
                    // getApplicationInfo throws NameNotFoundException for a package it cannot
                    // find, which ends the whole call through the catch below.
                    apps.add(pm.getApplicationInfo(it.activityInfo.packageName, PackageManager.GET_UNINSTALLED_PACKAGES));
                }
                return apps;
            }
            ArrayList<ApplicationInfo> apps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(packages, 10));
            Iterator<PackageInfo> iterator = packages.iterator();
            while (iterator.hasNext()) {
                apps.add(pm.getApplicationInfo(iterator.next().packageName, PackageManager.GET_UNINSTALLED_PACKAGES));
            }
            return apps;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

// Stand-in for XXPermissions' PermissionUtils (com.hjq.permissions, not served by a registry): the
// helpers that the clean screen's inlined permission request calls.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asArrayList(T... array) {
        return new ArrayList<>(Arrays.asList(array));
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The permissions that the app's manifest declares, or null when they can't be read. */
    public static List<String> getManifestPermissions(Context context) {
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested == null ? null : asArrayList(requested);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Each permission is checked with checkSelfPermission only; the library handles special
     * permissions and systems before Android 6 separately.
     */
    public static boolean isGrantedPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

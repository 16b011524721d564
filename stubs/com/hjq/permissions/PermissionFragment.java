// Stand-in for XXPermissions' PermissionFragment (com.hjq.permissions, not served by a registry): asks
// the system for the permissions through the activity's result registry and tells the callback.
package com.hjq.permissions;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This is not a Fragment as in the library: it is a static helper that registers a one-off
 * launcher on the activity's result registry.
 */
public final class PermissionFragment {
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private PermissionFragment() {
    }

    /** The activity must be a ComponentActivity (all of the app's screens are). */
    @SuppressWarnings("unchecked")
    public static void beginRequest(Activity activity, ArrayList<String> permissions, OnPermission callback) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission_request_" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        (Boolean.TRUE.equals(result.get(permission)) ? granted : denied).add(permission);
                    }
                    if (denied.isEmpty()) {
                        callback.hasPermission(granted, true);
                        return;
                    }
                    if (!granted.isEmpty()) {
                        callback.hasPermission(granted, false);
                    }
                    boolean never = true;
                    for (String permission : denied) {
                        never &= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    }
                    callback.noPermission(denied, never);
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }
}

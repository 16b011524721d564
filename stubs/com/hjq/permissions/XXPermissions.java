// Stand-in for XXPermissions (com.hjq.permissions, not served by a registry): the debug-mode flag that
// the clean screen's inlined permission request reads and sets.
package com.hjq.permissions;

public final class XXPermissions {
    /** Null until worked out from the app's debuggable flag; then the manifest checks run only when true. */
    public static Boolean sDebugMode;

    private XXPermissions() {
    }
}

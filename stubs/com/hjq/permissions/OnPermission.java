// Stand-in for XXPermissions' permission callback (com.hjq.permissions, not served by a registry).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** The permissions granted; all is true when every one asked for was granted. */
    void hasPermission(List<String> granted, boolean all);

    /** The permissions denied; never is true when the system will not ask for them again. */
    void noPermission(List<String> denied, boolean never);
}

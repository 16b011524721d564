// Stand-in for XXPermissions' ManifestException (com.hjq.permissions, not served by a registry).
package com.hjq.permissions;

/** Thrown when a permission asked for is not declared in the manifest. */
public final class ManifestException extends RuntimeException {
    public ManifestException() {
        super("No permissions are registered in the manifest file");
    }

    public ManifestException(String permission) {
        super(permission + ": Permissions are not registered in the manifest file");
    }
}

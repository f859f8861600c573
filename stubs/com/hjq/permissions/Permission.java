// Replaces XXPermissions' Permission constants (com.hjq.permissions, not served): the called ones.
package com.hjq.permissions;

public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";

    private Permission() {
    }
}

// Replaces XXPermissions' OnPermissionCallback (com.hjq.permissions, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions are the granted ones; allGranted is true when every requested one is. */
    void onGranted(List<String> permissions, boolean allGranted);
}

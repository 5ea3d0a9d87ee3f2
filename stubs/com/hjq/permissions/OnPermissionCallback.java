// Stand-in for XXPermissions (com.hjq.permissions, not on Maven Central): the answer to one
// XXPermissions request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all is true when every requested permission is held. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when the system will not ask again, so only its settings page can grant. */
    void onDenied(List<String> permissions, boolean never);
}

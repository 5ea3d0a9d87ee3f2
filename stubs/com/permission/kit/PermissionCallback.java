// Stand-in for the permission helper library com.permission.kit (not served by any registry):
// the answer to one PermissionManager request, with the request code it was made under.
package com.permission.kit;

public interface PermissionCallback {
    /** Every requested permission is held. */
    void onGranted(int requestCode, String... permissions);

    /** At least one was refused; permissions holds the refused ones. */
    void onDenied(int requestCode, String... permissions);
}

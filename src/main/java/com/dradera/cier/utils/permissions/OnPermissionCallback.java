package com.dradera.cier.utils.permissions;

import java.util.List;

/**
 * The answer to a permission request: the permissions granted (all = every one asked for) and the ones denied
 * (never = the user asked not to be asked again).
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}

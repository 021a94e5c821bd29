// Stand-in for ZFrame's permission result listener: onPermissionGranted(), or onPermissionDenied(permission).
package com.zcolin.frame.permission;

public interface PermissionResultListener {
    void onPermissionGranted();

    void onPermissionDenied(String permission);
}

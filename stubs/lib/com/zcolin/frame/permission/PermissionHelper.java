// Stand-in for ZFrame's PermissionHelper: asks for CALL_PHONE, answers through the listener.
package com.zcolin.frame.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

public class PermissionHelper {
    private static final SparseArray<PermissionResultListener> pending = new SparseArray<>();
    private static int nextCode = 0x4c00;

    /** CALL_PHONE permission: onPermissionGranted() at once when granted, else after the user's answer. */
    public static void requestCallPhonePermission(Activity activity, PermissionResultListener listener) {
        String permission = Manifest.permission.CALL_PHONE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
            return;
        }
        int code = nextCode++;
        pending.put(code, listener);
        activity.requestPermissions(new String[]{permission}, code);
    }

    /** Called by BaseActivity.onRequestPermissionsResult. */
    public static void onResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultListener listener = pending.get(requestCode);
        if (listener == null) {
            return;
        }
        pending.remove(requestCode);
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied(permissions[i]);
                return;
            }
        }
        listener.onPermissionGranted();
    }
}

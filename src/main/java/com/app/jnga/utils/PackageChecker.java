/*
 * Asks the package manager for the named package's info and reports installed unless that lookup
 * throws NameNotFoundException; the info itself is discarded.
 */
package com.app.jnga.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks whether an app is installed.
 */
public class PackageChecker {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

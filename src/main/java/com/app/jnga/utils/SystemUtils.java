/*
 * Gives a device id from ANDROID_ID, or from a random fallback kept in preferences when the system
 * has none; the three other id getters return that same value. formatFileSize turns a byte count
 * into a short text with 1024-based units.
 */
package com.app.jnga.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * Device id and size formatting helpers.
 */
public class SystemUtils {

    /**
     * The device's ANDROID_ID; when the system has none, a random id kept in the app's preferences.
     */
    public static String getPhoneDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback lives in the private "device" preferences under device_id, so later calls
        // return the same value until the app's data is cleared.
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            // A random UUID with its dashes removed: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * Returns the getPhoneDeviceId value, not a hardware IMEI.
     */
    public static String getImei(Context context) {
        return getPhoneDeviceId(context);
    }

    public static String getDeviceId2(Context context) {
        return getPhoneDeviceId(context);
    }

    public static String getUuid(Context context) {
        return getPhoneDeviceId(context);
    }

    /**
     * e.g. 512B, 1.5KB, 2.3MB, 1.1GB.
     */
    public static String formatFileSize(long size) {
        // Each unit step is 1024: 1536 is not below 1024 but is below 1048576, so it gives 1536 /
        // 1024.0 = 1.5 and "1.5KB"; 500 gives "500B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US fixes '.' as the decimal mark whatever the device locale.
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.1fGB", size / (1024.0 * 1024 * 1024));
    }
}

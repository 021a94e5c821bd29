// Stand-in for ZFrame's PrefsUtils: string values in the named SharedPreferences file.
package com.zcolin.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    private static SharedPreferences prefs(String file) {
        return AppUtils.context().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String file, String key, String def) {
        return prefs(file).getString(key, def);
    }

    public static void putString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).commit();
    }

    public static void remove(String file, String key) {
        prefs(file).edit().remove(key).commit();
    }
}

// Stand-in for ZFrame's PrefsUtils (obf d.m): string values in the named SharedPreferences file.
package com.zcolin.frame.d;

import android.content.Context;
import android.content.SharedPreferences;

public class m {
    private static SharedPreferences prefs(String file) {
        return b_2.context().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String b(String file, String key, String def) {
        return prefs(file).getString(key, def);
    }

    public static void a(String file, String key, String value) {
        prefs(file).edit().putString(key, value).commit();
    }

    public static void a(String file, String key) {
        prefs(file).edit().remove(key).commit();
    }
}

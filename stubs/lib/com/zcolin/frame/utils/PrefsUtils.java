// Stand-in for ZFrame's utils.PrefsUtils: getString ≡ d.m.b.
package com.zcolin.frame.utils;

public class PrefsUtils {
    public static String getString(String file, String key, String def) {
        return com.zcolin.frame.d.m.b(file, key, def);
    }
}

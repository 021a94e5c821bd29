// Stand-in for ZFrame's utils.PrefsUtils: getString ≡ util.PrefsUtils.getString.
package com.zcolin.frame.utils;

public class PrefsUtils {
    public static String getString(String file, String key, String def) {
        return com.zcolin.frame.util.PrefsUtils.getString(file, key, def);
    }
}

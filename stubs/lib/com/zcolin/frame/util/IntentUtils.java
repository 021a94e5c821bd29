// Stand-in for ZFrame's util.IntentUtils: start an activity (≡ d.a_2.a), optionally with one string extra.
package com.zcolin.frame.util;

import android.content.Context;

public class IntentUtils {
    public static void startActivity(Context context, Class<?> cls) {
        com.zcolin.frame.d.a_2.a(context, cls);
    }

    public static void startActivity(Context context, Class<?> cls, String key, String value) {
        com.zcolin.frame.d.a_2.a(context, cls, key, value);
    }

    public static void start(Context context, Class<?> cls) {
        com.zcolin.frame.d.a_2.a(context, cls);
    }

    public static void startWithExtra(Context context, Class<?> cls, String key, String value) {
        com.zcolin.frame.d.a_2.a(context, cls, key, value);
    }
}

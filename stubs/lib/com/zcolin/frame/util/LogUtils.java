// Stand-in for ZFrame's LogUtils: i() logs at info level.
package com.zcolin.frame.util;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

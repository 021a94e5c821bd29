// Stand-in for ZFrame's LogUtils (obf d.i): c() logs at info level.
package com.zcolin.frame.d;

import android.util.Log;

public class i {
    public static void c(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

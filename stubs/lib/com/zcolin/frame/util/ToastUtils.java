// Stand-in for ZFrame's ToastUtils: show() short toast, showLong() long toast.
package com.zcolin.frame.util;

import android.widget.Toast;

public class ToastUtils {
    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Toast.makeText(AppUtils.context(), msg, duration).show();
    }
}

// Stand-in for ZFrame's utils.ToastUtils: showShort ≡ d.q.a, showLong ≡ d.q.b.
package com.zcolin.frame.utils;

public class ToastUtils {
    public static void showShort(String msg) {
        com.zcolin.frame.d.q.a(msg);
    }

    public static void showLong(String msg) {
        com.zcolin.frame.d.q.b(msg);
    }
}

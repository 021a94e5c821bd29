// Stand-in for ZFrame's util.ToastUtils: show(String) ≡ d.q.a.
package com.zcolin.frame.util;

public class ToastUtils {
    public static void show(String msg) {
        com.zcolin.frame.d.q.a(msg);
    }
}

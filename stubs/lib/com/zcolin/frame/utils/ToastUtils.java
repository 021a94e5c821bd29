// Stand-in for ZFrame's utils.ToastUtils: showShort ≡ util.ToastUtils.show, showLong ≡ util.ToastUtils.showLong.
package com.zcolin.frame.utils;

public class ToastUtils {
    public static void showShort(String msg) {
        com.zcolin.frame.util.ToastUtils.show(msg);
    }

    public static void showLong(String msg) {
        com.zcolin.frame.util.ToastUtils.showLong(msg);
    }
}

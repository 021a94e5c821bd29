// Stand-in for ZFrame's ToastUtils (obf d.q): a() short toast, b() long toast.
package com.zcolin.frame.d;

import android.widget.Toast;

public class q {
    public static void a(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void b(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Toast.makeText(b_2.context(), msg, duration).show();
    }
}

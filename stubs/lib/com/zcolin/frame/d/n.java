// Stand-in for ZFrame's ScreenUtils (obf d.n): screen width in pixels.
package com.zcolin.frame.d;

import android.content.Context;

public class n {
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

// Stand-in for ZFrame's ScreenUtils: screen width in pixels.
package com.zcolin.frame.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

// Stand-in for ZFrame's util.ScreenUtils: getScreenWidth ≡ d.n.a.
package com.zcolin.frame.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return com.zcolin.frame.d.n.a(context);
    }
}

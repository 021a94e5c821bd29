// Stand-in for zcolin's display helper (obfuscated a.a_2): dp to px.
package com.zcolin.gui.a;

import android.content.Context;

public class a_2 {
    public static int a(Context context, float dp) {
        return com.zcolin.frame.d.d.a(context, dp);
    }
}

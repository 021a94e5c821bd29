// Stand-in for ZFrame's DisplayUtils (obf d.d): dp to px.
package com.zcolin.frame.d;

import android.content.Context;

public class d {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

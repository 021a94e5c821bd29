// Stand-in for ZFrame's phone utility (obf d.p): open the dialer with a number.
package com.zcolin.frame.d;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class p {
    public static void a(Context context, String number) {
        a_2.start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}

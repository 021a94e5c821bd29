// Stand-in for ZFrame's phone utility (obf d.p): open the dialer with a number.
package com.zcolin.frame.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class p {
    public static void a(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

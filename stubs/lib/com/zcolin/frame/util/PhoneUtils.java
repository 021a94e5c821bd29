// Stand-in for ZFrame's phone utility: open the dialer with a number.
package com.zcolin.frame.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtils {
    public static void call(Context context, String number) {
        IntentUtils.start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}

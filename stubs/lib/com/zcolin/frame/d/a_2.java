// Stand-in for ZFrame's IntentUtils (obf d.a_2): start an activity, optionally with one string extra.
package com.zcolin.frame.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class a_2 {
    public static void a(Context context, Class<?> cls) {
        context.startActivity(intent(context, cls));
    }

    public static void a(Context context, Class<?> cls, String key, String value) {
        Intent intent = intent(context, cls);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}

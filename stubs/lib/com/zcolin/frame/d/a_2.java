// Stand-in for ZFrame's IntentUtils (obf d.a_2): start an activity, optionally with one string extra.
package com.zcolin.frame.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class a_2 {
    public static void a(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void a(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    /** Starts the intent, adding FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. */
    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

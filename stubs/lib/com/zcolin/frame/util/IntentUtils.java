// Stand-in for ZFrame's IntentUtils: start an activity, optionally with one string extra.
package com.zcolin.frame.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentUtils {
    public static void startActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    public static void start(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    public static void startWithExtra(Context context, Class<?> cls, String key, String value) {
        startActivity(context, cls, key, value);
    }

    /** Starts the intent, adding FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. */
    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

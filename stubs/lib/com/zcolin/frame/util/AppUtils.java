// Stand-in for ZFrame's app utility: keeps the live activities, gives the app context, exits the app.
package com.zcolin.frame.util;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The application context. */
    public static Context context() {
        return ActivityThread.currentApplication();
    }

    /** Exits the app: finishes every live activity. */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}

package com.app.jnga.app;

import android.app.Application;

import com.app.jnga.utils.LocationHelper;

/**
 * Application of the app: holds the shared location helper the map and car screens read.
 */
public class App extends Application {
    public LocationHelper helper;

    @Override
    public void onCreate() {
        super.onCreate();
        // The helper is created once per process with the application context, so it holds no
        // activity.
        helper = new LocationHelper(getApplicationContext());
    }
}

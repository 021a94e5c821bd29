/*
 * Wraps one Baidu LocationClient built with a default option. Callers register BDLocationListener
 * callbacks, then call startLocation; results arrive only through those listeners. Option changes
 * go through setLocationOption, which stops the client first, so the next startLocation runs with
 * the new option.
 */
package com.app.jnga.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One shared Baidu LocationClient (App.helper): listeners, options, start and stop.
 */
public class LocationHelper {
    private final LocationClient       client;
    private final LocationClientOption defaultOption = new LocationClientOption();

    public LocationHelper(Context context) {
        defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is Baidu's own latitude/longitude system, so coordinates from this client need
        // converting before use with maps that expect another system.
        defaultOption.setCoorType("bd09ll");
        // A scan span of 0 makes each start give a single fix, not periodic updates.
        defaultOption.setScanSpan(0);
        defaultOption.setIsNeedAddress(true);
        defaultOption.setOpenGps(true);
        client = new LocationClient(context);
        client.setLocOption(defaultOption);
    }

    public void addLocationListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void removeLocationListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * The client is left stopped; nothing is located until startLocation is called again.
     */
    public void setLocationOption(LocationClientOption option) {
        client.stop();
        client.setLocOption(option);
    }

    /**
     * High accuracy, bd09ll coordinates, one fix with address.
     */
    public LocationClientOption getDefaultOption() {
        return defaultOption;
    }

    public LocationClientOption getLocationOption() {
        return client.getLocOption();
    }

    /**
     * Starts (or, when already started, repeats) a location request.
     */
    public void startLocation() {
        // Does nothing visible unless a listener was added first, since fixes are delivered only
        // to registered listeners.
        client.start();
    }

    public void stopLocation() {
        client.stop();
    }
}

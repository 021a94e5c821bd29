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
    private       LocationClientOption defaultOption;

    public LocationHelper(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultOption());
    }

    public boolean addLocationListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void removeLocationListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /**
     * High accuracy, bd09ll coordinates, one fix with address.
     */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            defaultOption.setCoorType("bd09ll");
            defaultOption.setScanSpan(0);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setOpenGps(true);
        }
        return defaultOption;
    }

    public LocationClientOption getLocationOption() {
        return client.getLocOption();
    }

    /**
     * Starts (or, when already started, repeats) a location request.
     */
    public void startLocation() {
        client.start();
    }

    public void stopLocation() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}

package com.app.jnga.utils;

import android.content.Context;

import com.app.jnga.http.entity.Business;
import com.app.jnga.http.entity.Version;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;

import java.util.HashMap;

/**
 * Requests shared by several screens.
 */
public class AppApi {
    public static final String URL_VERSION    = "https://203.0.113.5:8443/jnga/appService/app/version/getVersion";
    public static final String URL_GUIDE_LIST = "https://203.0.113.5:8443/jnga/appService/convenience/menu/menuTJn/list";

    /**
     * Latest released version of the Android app: data {version, description, url}.
     */
    public static void requestVersionUpdate(Context context, JsonCallback<Version> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Asks for the Android release only.
        params.put("type", "android");
        // Sends this build's own package name, so a build with another application id asks about
        // that one.
        params.put("packageName", context.getPackageName());
        // Sent as plain parameters; no RequestSigner is applied to this call.
        HttpRequest.post(URL_VERSION, params, callback);
    }

    /**
     * Guides under the given menu id: data [{id, name, imgUrl, itemName, ...}].
     */
    public static void requestGuideList(String id, JsonCallback<Business> callback) {
        HashMap<String, String> params = new HashMap<>();
        // A null id goes into the map as is.
        params.put("id", id);
        HttpRequest.post(URL_GUIDE_LIST, params, callback);
    }
}

// Stand-in for ZFrame's HttpRequest (≡ obf a.a_2): post/requestParams = POST form, request = GET, requestString = POST body, uploadFiles = multipart.
package com.zcolin.frame.http;

import com.zcolin.frame.a.a_2;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.http.callback.StringCallback;

import java.io.File;
import java.util.Map;

public class HttpRequest {
    public static <T> void post(String url, Map<String, ?> params, JsonCallback<T> cb) {
        a_2.b(url, params, cb);
    }

    public static <T> void request(String url, Map<String, ?> params, JsonCallback<T> cb) {
        a_2.a(url, params, cb);
    }

    public static void request(String url, Map<String, ?> params, StringCallback cb) {
        a_2.a(url, params, cb);
    }

    public static <T> void requestParams(String url, Map<String, ?> params, JsonCallback<T> cb) {
        a_2.b(url, params, cb);
    }

    public static <T> void requestString(String url, String body, JsonCallback<T> cb) {
        a_2.a(url, body, cb);
    }

    public static void uploadFiles(String url, Map<String, ?> params, Map<String, File> files, StringCallback cb) {
        a_2.a(url, params, files, cb);
    }
}

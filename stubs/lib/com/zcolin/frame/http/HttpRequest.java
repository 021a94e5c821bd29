// Stand-in for ZFrame's HttpRequest: static OkHttp wrapper; post/requestParams = POST form, request = GET, requestString = POST body,
// uploadFiles = multipart, download = into a file.
package com.zcolin.frame.http;

import android.os.Handler;
import android.os.Looper;

import com.zcolin.frame.http.callback.FileCallback;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.http.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    /** The one OkHttp client every request goes through. */
    public static OkHttpClient client() {
        return CLIENT;
    }

    /** Points an http(s) URL at the server named by the jnga.server property, when it is set. */
    public static String url(String url) {
        String server = System.getProperty("jnga.server");
        if (server == null || url == null || !url.matches("(?i)^https?://.*")) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + (end < 0 ? "" : url.substring(end));
    }

    // ---- JSON replies

    /** POST form, reply parsed into T. */
    public static <T> void post(String url, Map<String, ?> params, JsonCallback<T> cb) {
        json(new Request.Builder().url(url(url)).post(form(params)).build(), cb);
    }

    /** GET with query, reply parsed into T. */
    public static <T> void requestParams(String url, Map<String, ?> params, JsonCallback<T> cb) {
        post(url, params, cb);
    }

    /** GET with query, reply parsed into T. */
    public static <T> void request(String url, Map<String, ?> params, JsonCallback<T> cb) {
        json(new Request.Builder().url(query(url, params)).get().build(), cb);
    }

    /** POST of a raw text body, reply parsed into T. */
    public static <T> void requestString(String url, String body, JsonCallback<T> cb) {
        RequestBody rb = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body == null ? "" : body);
        json(new Request.Builder().url(url(url)).post(rb).build(), cb);
    }

    // ---- raw string replies

    /** POST form, raw reply. */
    public static void post(String url, Map<String, ?> params, StringCallback cb) {
        string(new Request.Builder().url(url(url)).post(form(params)).build(), cb);
    }

    /** GET with query, raw reply. */
    public static void request(String url, Map<String, ?> params, StringCallback cb) {
        string(new Request.Builder().url(query(url, params)).get().build(), cb);
    }

    /** Multipart upload: params as text parts, one file per key. */
    public static void uploadFiles(String url, Map<String, ?> params, Map<String, File> files, StringCallback cb) {
        MultipartBody.Builder mb = multipart(params);
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                addFile(mb, e.getKey(), e.getValue());
            }
        }
        string(new Request.Builder().url(url(url)).post(mb.build()).build(), cb);
    }

    /** Multipart upload: params as text parts, several files per key. */
    public static void uploadFiles(String url, Map<String, ?> params, Map<String, List<File>> files, boolean flag, StringCallback cb) {
        MultipartBody.Builder mb = multipart(params);
        if (files != null) {
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                if (e.getValue() != null) {
                    for (File f : e.getValue()) {
                        addFile(mb, e.getKey(), f);
                    }
                }
            }
        }
        string(new Request.Builder().url(url(url)).post(mb.build()).build(), cb);
    }

    // ---- download

    /** Downloads the URL into the callback's file. */
    public static void download(String url, final FileCallback cb) {
        onMain(new Runnable() {
            public void run() {
                cb.onStart();
            }
        });
        CLIENT.newCall(new Request.Builder().url(url(url)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    public void run() {
                        cb.onFinished();
                        cb.onError(0, call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                Exception error = null;
                final File file = new File(cb.getDestPath());
                if (!response.isSuccessful()) {
                    error = new IOException("HTTP " + response.code());
                } else {
                    try {
                        if (file.getParentFile() != null) {
                            file.getParentFile().mkdirs();
                        }
                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        sink.writeAll(response.body().source());
                        sink.close();
                    } catch (IOException e) {
                        error = e;
                    }
                }
                response.close();
                final Exception failure = error;
                MAIN.post(new Runnable() {
                    public void run() {
                        cb.onFinished();
                        if (failure == null) {
                            cb.onSuccess(response, file);
                        } else {
                            cb.onError(response.code(), call, failure);
                        }
                    }
                });
            }
        });
    }

    // ---- internals

    private static <T> void json(Request request, final JsonCallback<T> cb) {
        onMain(new Runnable() {
            public void run() {
                cb.onStart();
            }
        });
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(new Runnable() {
                    public void run() {
                        cb.onError(0, "网络连接失败，请稍后重试");
                        cb.onFinished();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                final String body = readBody(response);
                MAIN.post(new Runnable() {
                    public void run() {
                        if (response.isSuccessful() && body != null) {
                            cb.deliver(response, body);
                        } else {
                            cb.onError(response.code(), "服务器错误（" + response.code() + "）");
                        }
                        cb.onFinished();
                    }
                });
            }
        });
    }

    private static void string(final Request request, final StringCallback cb) {
        onMain(new Runnable() {
            public void run() {
                cb.onStart(request);
            }
        });
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    public void run() {
                        cb.onError(0, call, e);
                        cb.onFinished();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body = readBody(response);
                MAIN.post(new Runnable() {
                    public void run() {
                        if (response.isSuccessful() && body != null) {
                            cb.onSuccess(response, body);
                        } else {
                            cb.onError(response.code(), call, new IOException("HTTP " + response.code()));
                        }
                        cb.onFinished();
                    }
                });
            }
        });
    }

    private static String readBody(Response response) {
        try {
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }

    private static RequestBody form(Map<String, ?> params) {
        FormBody.Builder fb = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                fb.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return fb.build();
    }

    private static HttpUrl query(String url, Map<String, ?> params) {
        HttpUrl.Builder ub = HttpUrl.get(url(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return ub.build();
    }

    private static MultipartBody.Builder multipart(Map<String, ?> params) {
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                mb.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return mb;
    }

    private static void addFile(MultipartBody.Builder mb, String key, File file) {
        if (file != null) {
            mb.addFormDataPart(key, file.getName(), RequestBody.create(OCTET, file));
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}

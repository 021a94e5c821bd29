// Stand-in for ZFrame's JsonCallback: parses the reply into T, code != 1 → error, optional progress dialog.
package com.zcolin.frame.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Response;

public abstract class JsonCallback<T> {
    private static final Gson GSON = new Gson();

    private final Class<T> cls;
    private final Context context;
    private final String loadingMsg;
    private ProgressDialog dialog;

    public JsonCallback(Class<T> cls) {
        this(cls, null, null);
    }

    public JsonCallback(Class<T> cls, Context context, String loadingMsg) {
        this.cls = cls;
        this.context = context;
        this.loadingMsg = loadingMsg;
    }

    public abstract void onSuccess(Response response, T bean);

    /** Error: code from the reply (or the HTTP status / 0 for no connection) and its message, shown by default. */
    public void onError(int code, String msg) {
        com.zcolin.frame.util.ToastUtils.show(msg);
    }

    /** Before the request. */
    public void onStart() {
        dialog = showLoading(context, loadingMsg);
    }

    /** After success or error. */
    public void onFinished() {
        dismiss(dialog);
        dialog = null;
    }

    /** The loading dialog of a callback made with an activity and a message (also the file download's), else null. */
    public static ProgressDialog showLoading(Context context, String msg) {
        if (context instanceof Activity && msg != null && !((Activity) context).isFinishing()) {
            return ProgressDialog.show(context, null, msg, false, false);
        }
        return null;
    }

    public static void dismiss(ProgressDialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /** Parses a reply body and calls onSuccess or onError (used by the HTTP stand-in). */
    public void deliver(Response response, String body) {
        T bean;
        try {
            JsonElement root = JsonParser.parseString(body);
            if (root.isJsonObject()) {
                JsonObject obj = root.getAsJsonObject();
                JsonElement code = obj.get("code");
                if (code != null && !code.isJsonNull() && !"1".equals(code.getAsString())) {
                    int c;
                    try {
                        c = (int) Double.parseDouble(code.getAsString());
                    } catch (NumberFormatException e) {
                        c = 0;
                    }
                    JsonElement msg = obj.get("message");
                    onError(c, msg == null || msg.isJsonNull() ? "请求失败" : msg.getAsString());
                    return;
                }
            }
            bean = GSON.fromJson(root, cls);
        } catch (Exception e) {
            onError(-1, "数据解析失败");
            return;
        }
        onSuccess(response, bean);
    }
}

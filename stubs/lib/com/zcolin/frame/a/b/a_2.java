// Stand-in for ZFrame's FileCallback (obf a.b.a_2): downloads the reply into destPath, optional progress dialog.
package com.zcolin.frame.a.b;

import android.app.ProgressDialog;
import android.content.Context;

import com.zcolin.frame.http.callback.JsonCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public abstract class a_2 {
    private final String destPath;
    private final Context context;
    private final String loadingMsg;
    private ProgressDialog dialog;

    public a_2(String destPath) {
        this(destPath, null, null);
    }

    public a_2(String destPath, Context context, String loadingMsg) {
        this.destPath = destPath;
        this.context = context;
        this.loadingMsg = loadingMsg;
    }

    public String getDestPath() {
        return destPath;
    }

    /** Downloaded into the file. */
    public abstract void a(Response response, File file);

    /** Download failed. */
    public void a(int code, Call call, Exception e) {
    }

    public void onStart() {
        dialog = JsonCallback.showLoading(context, loadingMsg);
    }

    public void onFinished() {
        JsonCallback.dismiss(dialog);
        dialog = null;
    }
}

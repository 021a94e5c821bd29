// Stand-in for ZFrame's FileCallback: downloads the reply into destPath, optional progress dialog.
package com.zcolin.frame.http.callback;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallback {
    private final String destPath;
    private final Context context;
    private final String loadingMsg;
    private ProgressDialog dialog;

    public FileCallback(String destPath) {
        this(destPath, null, null);
    }

    public FileCallback(String destPath, Context context, String loadingMsg) {
        this.destPath = destPath;
        this.context = context;
        this.loadingMsg = loadingMsg;
    }

    public String getDestPath() {
        return destPath;
    }

    /** Downloaded into the file. */
    public abstract void onSuccess(Response response, File file);

    /** Download failed. */
    public void onError(int code, Call call, Exception e) {
    }

    public void onStart() {
        dialog = JsonCallback.showLoading(context, loadingMsg);
    }

    public void onFinished() {
        JsonCallback.dismiss(dialog);
        dialog = null;
    }
}

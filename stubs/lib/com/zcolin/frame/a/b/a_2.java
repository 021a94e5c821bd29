// Stand-in for ZFrame's FileCallback (obf a.b.a_2): downloads the reply into destPath, optional progress dialog.
package com.zcolin.frame.a.b;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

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
        if (context instanceof Activity && loadingMsg != null && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(loadingMsg);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void onFinished() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
            dialog = null;
        }
    }
}

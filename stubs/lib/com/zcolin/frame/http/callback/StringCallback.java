// Stand-in for ZFrame's StringCallback: gets the raw reply body.
package com.zcolin.frame.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response response, String body);

    /** Failure: HTTP status (0 when there was no reply), the call and the cause. */
    public void onError(int code, Call call, Exception e) {
    }

    /** Before the request. */
    public void onStart(Request request) {
    }

    /** After success or error. */
    public void onFinished() {
    }
}

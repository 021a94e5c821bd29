// Stand-in for ZFrame's StringCallback under its obfuscated name: a(Response,String) ≡ onSuccess.
package com.zcolin.frame.a.b;

import com.zcolin.frame.http.callback.StringCallback;

import okhttp3.Response;

public abstract class f extends StringCallback {
    public abstract void a(Response response, String body);

    @Override
    public void onSuccess(Response response, String body) {
        a(response, body);
    }
}

// Stand-in for ZFrame's JsonCallback under its obfuscated name: a(Response,T) ≡ onSuccess.
package com.zcolin.frame.a.b;

import android.content.Context;

import com.zcolin.frame.http.callback.JsonCallback;

import okhttp3.Response;

public abstract class c<T> extends JsonCallback<T> {
    public c(Class<T> cls) {
        super(cls);
    }

    public c(Class<T> cls, Context context, String loadingMsg) {
        super(cls, context, loadingMsg);
    }

    public abstract void a(Response response, T bean);

    @Override
    public void onSuccess(Response response, T bean) {
        a(response, bean);
    }
}

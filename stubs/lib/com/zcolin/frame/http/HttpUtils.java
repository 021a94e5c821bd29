// Stand-in for ZFrame's HttpUtils (≡ HttpRequest ≡ obf a.a_2): post = POST form.
package com.zcolin.frame.http;

import com.zcolin.frame.a.a_2;
import com.zcolin.frame.http.callback.JsonCallback;

import java.util.Map;

public class HttpUtils {
    public static <T> void post(String url, Map<String, ?> params, JsonCallback<T> cb) {
        a_2.b(url, params, cb);
    }
}

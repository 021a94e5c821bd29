// Stand-in for ZFrame's GsonUtils (obf d.g): JSON text to a bean.
package com.zcolin.frame.d;

import com.google.gson.Gson;

public class g {
    private static final Gson GSON = new Gson();

    public static <T> T a(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}

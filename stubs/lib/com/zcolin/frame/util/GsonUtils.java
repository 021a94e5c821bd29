// Stand-in for ZFrame's GsonUtils: JSON text to a bean.
package com.zcolin.frame.util;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}

// Stand-in for ZFrame's util.GsonUtils: fromJson ≡ d.g.a.
package com.zcolin.frame.util;

public class GsonUtils {
    public static <T> T fromJson(String json, Class<T> cls) {
        return com.zcolin.frame.d.g.a(json, cls);
    }
}

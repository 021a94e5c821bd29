// Stand-in for ZFrame's util.StringUtils: isEmpty ≡ d.o.a, and its negation.
package com.zcolin.frame.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return com.zcolin.frame.d.o.a(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}

// Stand-in for ZFrame's validation utility: mainland mobile number check.
package com.zcolin.frame.util;

public class ValidateUtils {
    public static boolean isMobile(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }
}

// Stand-in for ZFrame's validation utility (obf d.l): mainland mobile number check.
package com.zcolin.frame.d;

public class l {
    public static boolean a(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }
}

// Stand-in for ZFrame's StringUtils (obf d.o): empty check.
package com.zcolin.frame.d;

public class o {
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}

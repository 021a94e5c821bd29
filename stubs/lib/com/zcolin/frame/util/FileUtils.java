// Stand-in for ZFrame's util.FileUtils: readString ≡ d.f.a(InputStream).
package com.zcolin.frame.util;

import java.io.InputStream;

public class FileUtils {
    public static String readString(InputStream in) {
        return com.zcolin.frame.d.f.a(in);
    }
}

// Stand-in for ZFrame's utils.FileUtils: getFile ≡ d.f.a(String).
package com.zcolin.frame.utils;

import java.io.File;

public class FileUtils {
    public static File getFile(String path) {
        return com.zcolin.frame.d.f.a(path);
    }
}

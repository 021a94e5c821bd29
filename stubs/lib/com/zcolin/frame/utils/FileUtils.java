// Stand-in for ZFrame's utils.FileUtils: getFile ≡ util.FileUtils.getFile.
package com.zcolin.frame.utils;

import java.io.File;

public class FileUtils {
    public static File getFile(String path) {
        return com.zcolin.frame.util.FileUtils.getFile(path);
    }
}

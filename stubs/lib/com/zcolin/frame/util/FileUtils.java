// Stand-in for ZFrame's FileUtils: read a stream to a string, File for a path.
package com.zcolin.frame.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;

public class FileUtils {
    public static String readString(InputStream in) {
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            return source.readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File getFile(String path) {
        return path == null ? null : new File(path);
    }
}

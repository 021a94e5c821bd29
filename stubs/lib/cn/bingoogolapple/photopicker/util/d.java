// Stand-in for BGAPhotoPicker's obfuscated util `d`: file to Uri.
package cn.bingoogolapple.photopicker.util;

import android.net.Uri;

import java.io.File;

public class d {
    public static Uri a(File file) {
        return Uri.fromFile(file);
    }
}

// Stand-in for ZFrame's ImageLoaderUtils: displayImage ≡ b.a_2.a.
package com.zcolin.frame.imageloader;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoaderUtils {
    public static void displayImage(Context context, String url, ImageView view) {
        com.zcolin.frame.b.a_2.a(context, url, view);
    }
}

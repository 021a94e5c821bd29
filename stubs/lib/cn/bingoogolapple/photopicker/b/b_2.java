// Stand-in for BGAPhotoPicker's obfuscated BGAImage name `b.b_2`.
package cn.bingoogolapple.photopicker.b;

import android.widget.ImageView;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

public class b_2 {
    /** display */
    public static void a(ImageView imageView, int placeholderResId, String path, int size) {
        BGAImage.display(imageView, placeholderResId, path, size);
    }
}

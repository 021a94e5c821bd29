// Stand-in for BGAPhotoPicker's BGAImage: shows a local image file (scaled to about the given size) or the placeholder.
package cn.bingoogolapple.photopicker.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class BGAImage {
    /**
     * This stub decodes the file on the calling thread, whereas BGAPhotoPicker's BGAImage passes
     * the load to the image-loading library it is set up with.
     */
    public static void display(ImageView imageView, int placeholderResId, String path, int size) {
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sample = 1;
            while (size > 0 && bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        }
    }
}

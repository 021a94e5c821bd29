// Stand-in for ZFrame's ImageLoaderUtils: displayImage loads a URL, asset, file or resource into an ImageView.
package com.zcolin.frame.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoaderUtils {
    private static final String ASSET = "file:///android_asset/";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void displayImage(Context context, String url, ImageView view) {
        displayImage(context, url, view, 0);
    }

    public static void displayImage(Context context, String url, final ImageView view, int placeholderRes) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        if (url == null || url.length() == 0) {
            return;
        }
        if (url.startsWith(ASSET)) {
            try {
                InputStream in = context.getAssets().open(url.substring(ASSET.length()));
                set(view, BitmapFactory.decodeStream(in));
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        if (!url.matches("(?i)^https?://.*")) {
            set(view, BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url));
            return;
        }
        Request request = new Request.Builder().url(com.zcolin.frame.http.HttpRequest.url(url)).build();
        com.zcolin.frame.http.HttpRequest.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    if (bitmap != null) {
                        MAIN.post(new Runnable() {
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    public static void displayImage(Context context, int drawableRes, ImageView view) {
        view.setImageResource(drawableRes);
    }

    private static void set(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}

/*
 * Builds the QR code dialog: setBitmap stores the image, and create wraps it in a full-screen
 * ImageView inside a plain Dialog and returns the dialog without showing it. Tapping the image or
 * touching outside the dialog closes it.
 */
package com.app.jnga.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The app's share dialogs; QrCodeDialog shows the app's download QR code.
 */
public class ShareDialog {

    /**
     * Full-screen dimmed dialog with the QR code image; a tap anywhere closes it.
     */
    public static class QrCodeDialog {
        private final Context context;
        private       Bitmap  bitmap;

        public QrCodeDialog(Context context) {
            this.context = context;
        }

        /**
         * Returns this so calls can chain; set it before create, since create reads the field once
         * when it builds the view.
         */
        public QrCodeDialog setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Dialog create() {
            final Dialog dialog = new Dialog(context);
            ImageView image = new ImageView(context);
            image.setImageBitmap(bitmap);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The content description lets the image be found by that text and read out by
            // accessibility services.
            image.setContentDescription("二维码");
            // The image fills the window, so this listener is what closes the dialog on a tap
            // anywhere.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // A transparent window background leaves only the image visible over the dimmed
            // screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            // The dialog is returned unshown; the caller must call show().
            return dialog;
        }
    }
}

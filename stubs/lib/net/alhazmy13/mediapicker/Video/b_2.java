// Stand-in for MediaPicker's VideoPicker (obfuscated `b_2`): the Builder opens VideoActivity for result under request code 53213.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

public class b_2 {
    public static final int VIDEO_PICKER_REQUEST_CODE = 53213;
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    /** Mode */
    public enum d {
        CAMERA, GALLERY, CAMERA_AND_GALLERY
    }

    /** Directory */
    public enum b_3 {
        DEFAULT
    }

    /** Extension */
    public enum c {
        MP4
    }

    /** Builder */
    public static class a_2 {
        private final Activity activity;
        private d mode = d.CAMERA_AND_GALLERY;
        private c extension = c.MP4;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 a(d mode) {
            this.mode = mode;
            return this;
        }

        public a_2 a(b_3 directory) {
            return this;
        }

        public a_2 a(c extension) {
            this.extension = extension;
            return this;
        }

        /** debug */
        public a_2 a(boolean debug) {
            return this;
        }

        /** build: opens the picker; the chosen path comes back in EXTRA_VIDEO_PATH (a string list). */
        public void a() {
            Intent intent = new Intent(activity, VideoActivity.class);
            intent.putExtra("mode", mode.name());
            intent.putExtra("extension", extension.name());
            activity.startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE);
        }
    }
}

// Stand-in for MediaPicker's VideoPicker (obfuscated `b_2`): the Builder opens VideoActivity for result under request code 53213.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

public class b_2 {
    public static final int VIDEO_PICKER_REQUEST_CODE = 53213;
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    /** Mode */
    public enum d {
        CAMERA_AND_GALLERY
    }

    /** Directory */
    public enum b_3 {
        DEFAULT
    }

    /** Extension */
    public enum c {
        MP4
    }

    /** Builder: the picker always lists the gallery's videos, whatever mode, directory and extension say. */
    public static class a_2 {
        private final Activity activity;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 a(d mode) {
            return this;
        }

        public a_2 a(b_3 directory) {
            return this;
        }

        public a_2 a(c extension) {
            return this;
        }

        /** debug */
        public a_2 a(boolean debug) {
            return this;
        }

        /** build: opens the picker; the chosen path comes back in EXTRA_VIDEO_PATH (a string list). */
        public void a() {
            activity.startActivityForResult(new Intent(activity, VideoActivity.class), VIDEO_PICKER_REQUEST_CODE);
        }
    }
}

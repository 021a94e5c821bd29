// Stand-in for MediaPicker's VideoPicker: the Builder opens VideoActivity for result under request code 53213.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

public class VideoPicker {
    public static final int VIDEO_PICKER_REQUEST_CODE = 53213;
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    public enum Mode {
        CAMERA_AND_GALLERY
    }

    public enum Directory {
        DEFAULT
    }

    public enum Extension {
        MP4
    }

    /** The picker always lists the gallery's videos, whatever mode, directory and extension say. */
    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            return this;
        }

        public Builder directory(Directory directory) {
            return this;
        }

        public Builder extension(Extension extension) {
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }

        /** Opens the picker; the chosen path comes back in EXTRA_VIDEO_PATH (a string list). */
        public void build() {
            activity.startActivityForResult(new Intent(activity, VideoActivity.class), VIDEO_PICKER_REQUEST_CODE);
        }
    }
}

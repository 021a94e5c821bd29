// Stand-in for BGAPhotoPicker's preview screen: lists the previewed photos as check boxes; Back or 确定 returns the checked ones.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends BGAPhotoPickerActivity {
    static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";

    @Override
    protected ArrayList<String> photos() {
        return getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
    }

    @Override
    protected void selectionChanged() {
        // Back keeps what is checked now, as 确定 does.
        setResult(RESULT_CANCELED, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<>(selected)));
    }

    /** Obfuscated IntentBuilder of the preview screen. */
    public static class a_2 {
        private final Intent intent;

        public a_2(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        /** previewPhotos */
        public a_2 b(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        /** selectedPhotos */
        public a_2 a(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        /** maxChooseCount */
        public a_2 a(int count) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        /** currentPosition */
        public a_2 b(int position) {
            // Ignored: the list always starts at the top, unlike the library's preview, which
            // opens at this position.
            return this;
        }

        /** isFromTakePhoto */
        public a_2 a(boolean fromTakePhoto) {
            return this;
        }

        public Intent a() {
            return intent;
        }
    }
}

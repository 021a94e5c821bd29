// Stand-in for BGAPhotoPicker's picker screen: lists the jpg/png files of the Pictures folder as check boxes; 确定 returns the checked paths.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BGAPhotoPickerActivity extends Activity {
    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";

    protected final ArrayList<String> selected = new ArrayList<>();
    protected int maxChooseCount = 1;
    private final Map<String, CheckBox> boxes = new HashMap<>();
    private TextView titleText;

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }

    /** Obfuscated getSelectedPhotos. */
    public static ArrayList<String> a(Intent intent) {
        return getSelectedPhotos(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxChooseCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> pre = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (pre != null) {
            selected.addAll(pre);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(this);
        root.addView(titleText);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String path : photos()) {
            // Each photo is a check box labelled with its file name here, not a thumbnail cell as
            // in BGAPhotoPicker's grid.
            CheckBox box = new CheckBox(this);
            box.setText(new File(path).getName());
            box.setChecked(selected.contains(path));
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    toggle(button, path, checked);
                }
            });
            boxes.put(path, box);
            list.addView(box);
        }
        if (boxes.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            list.addView(empty);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(RESULT_OK);
            }
        });
        root.addView(ok);
        setContentView(root);
        showCount();
        selectionChanged();
    }

    /** Image files to choose from: the jpg/png files of the public Pictures folder. */
    protected ArrayList<String> photos() {
        // Only files directly inside the public Pictures folder are offered here, whereas
        // BGAPhotoPicker gathers images from the device's media store across albums.
        return filesOf(Environment.DIRECTORY_PICTURES, ".jpg", ".jpeg", ".png");
    }

    /** Paths of the files of a public folder whose lower-cased name has one of the endings, sorted. */
    public static ArrayList<String> filesOf(String folder, String... endings) {
        ArrayList<String> out = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                for (String ending : endings) {
                    if (file.isFile() && name.endsWith(ending)) {
                        out.add(file.getAbsolutePath());
                        break;
                    }
                }
            }
        }
        return out;
    }

    private void toggle(CompoundButton button, String path, boolean checked) {
        if (!checked) {
            selected.remove(path);
        } else if (!selected.contains(path)) {
            if (maxChooseCount == 1 && !selected.isEmpty()) {
                CheckBox old = boxes.get(selected.remove(0));
                if (old != null) {
                    old.setChecked(false);
                }
            } else if (selected.size() >= maxChooseCount) {
                Toast.makeText(this, "您最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
                button.setChecked(false);
                return;
            }
            selected.add(path);
        }
        showCount();
        selectionChanged();
    }

    protected void selectionChanged() {
    }

    private void showCount() {
        titleText.setText("图片 " + selected.size() + "/" + maxChooseCount);
    }

    protected void finishWith(int resultCode) {
        setResult(resultCode, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, new ArrayList<>(selected)));
        finish();
    }

    /** Obfuscated IntentBuilder: both method name sets. */
    public static class a_2 {
        private final Intent intent;

        public a_2(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** The camera is not offered here, so its folder is not kept. */
        public a_2 cameraFileDir(File dir) {
            return this;
        }

        public a_2 a(File dir) {
            return cameraFileDir(dir);
        }

        public a_2 maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count);
            return this;
        }

        public a_2 a(int count) {
            return maxChooseCount(count);
        }

        public a_2 selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos);
            return this;
        }

        public a_2 a(ArrayList<String> photos) {
            return selectedPhotos(photos);
        }

        /**
         * The flag is ignored here, whereas BGAPhotoPicker uses it to pause thumbnail loading
         * while its grid scrolls.
         */
        public a_2 pauseOnScroll(boolean pause) {
            return this;
        }

        public a_2 a(boolean pause) {
            return pauseOnScroll(pause);
        }

        public Intent build() {
            return intent;
        }

        public Intent a() {
            return build();
        }
    }

    public static class IntentBuilder extends a_2 {
        public IntentBuilder(Context context) {
            super(context);
        }
    }
}

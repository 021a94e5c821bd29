// Stand-in for MediaPicker's video picker screen: lists the video files of the Movies, DCIM and Download folders; tapping one returns it.
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoActivity extends Activity {
    private static final String[] FOLDERS = {
            Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOWNLOADS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择视频");
        list.addView(title);
        int found = 0;
        for (String folder : FOLDERS) {
            File[] files = Environment.getExternalStoragePublicDirectory(folder).listFiles();
            if (files == null) {
                continue;
            }
            Arrays.sort(files);
            for (final File file : files) {
                String name = file.getName().toLowerCase();
                if (!file.isFile() || !(name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mkv")
                        || name.endsWith(".webm") || name.endsWith(".mov") || name.endsWith(".avi"))) {
                    continue;
                }
                TextView row = new TextView(this);
                row.setText(file.getName());
                row.setPadding(24, 24, 24, 24);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(file.getAbsolutePath());
                        setResult(RESULT_OK, new Intent().putStringArrayListExtra(b_2.EXTRA_VIDEO_PATH, paths));
                        finish();
                    }
                });
                list.addView(row);
                found++;
            }
        }
        if (found == 0) {
            TextView empty = new TextView(this);
            empty.setText("没有视频");
            list.addView(empty);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}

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

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Unlike the library's picker, which hands off to the device camera or system gallery as the
 * chosen mode says, this stub lists video files itself from three shared folders and returns the
 * one tapped.
 */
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
            for (final String path : BGAPhotoPickerActivity.filesOf(folder, ".mp4", ".3gp", ".mkv", ".webm", ".mov", ".avi")) {
                TextView row = new TextView(this);
                row.setText(new File(path).getName());
                row.setPadding(24, 24, 24, 24);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(path);
                        setResult(RESULT_OK, new Intent().putStringArrayListExtra(VideoPicker.EXTRA_VIDEO_PATH, paths));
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

// Stand-in for the applandeo FilePicker dialog (obfuscated `a_2.a_3`): browses folders from the start folder and hands the chosen music file to the listener.
package com.applandeo.a_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.applandeo.c.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a_3 {
    private static final List<String> MUSIC = Arrays.asList("mp3", "m4a", "aac", "amr", "wav", "ogg", "flac");

    private final Activity activity;
    private final b_2 listener;
    private String mainDirectory;
    private String startDirectory;

    public a_3(Activity activity, b_2 listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** fileType: always "music" here. */
    public a_3 c(String type) {
        return this;
    }

    /** mainDirectory: the picker does not go above it. */
    public a_3 a(String dir) {
        this.mainDirectory = dir;
        return this;
    }

    /** startDirectory */
    public a_3 b(String dir) {
        this.startDirectory = dir;
        return this;
    }

    /** show */
    public void b() {
        show(new File(startDirectory));
    }

    private void show(final File dir) {
        final List<File> targets = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        File parent = dir.getParentFile();
        if (parent != null && !dir.getAbsolutePath().equals(new File(mainDirectory).getAbsolutePath())) {
            targets.add(parent);
            labels.add("..");
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.getName().startsWith(".")) {
                    continue;
                }
                if (file.isDirectory()) {
                    targets.add(file);
                    labels.add(file.getName() + "/");
                } else if (matches(file)) {
                    targets.add(file);
                    labels.add(file.getName());
                }
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(dir.getAbsolutePath())
                .setItems(labels.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File chosen = targets.get(which);
                        if (chosen.isDirectory()) {
                            show(chosen);
                        } else {
                            listener.a(chosen);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private boolean matches(File file) {
        String name = file.getName().toLowerCase();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        return MUSIC.contains(ext);
    }
}

// Stand-in for the applandeo file picker (FilePicker.Builder): browses folders from the start folder and hands the chosen music file to the listener.
package com.applandeo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.applandeo.listeners.OnSelectFileListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePicker {
    public static class Builder {
        private static final List<String> MUSIC = Arrays.asList("mp3", "m4a", "aac", "amr", "wav", "ogg", "flac");

        private final Activity activity;
        private final OnSelectFileListener listener;
        private String mainDirectory;
        private String startDirectory;

        public Builder(Activity activity, OnSelectFileListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        /** Always "music" here. */
        public Builder fileType(String type) {
            // The argument is ignored in this stub, which always lists the MUSIC extensions; the
            // applandeo picker filters by the type it is given.
            return this;
        }

        /** The picker does not go above it. */
        public Builder mainDirectory(String dir) {
            this.mainDirectory = dir;
            return this;
        }

        /** The folder it opens at. */
        public Builder directory(String dir) {
            this.startDirectory = dir;
            return this;
        }

        public void show() {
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
                                listener.onSelect(chosen);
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
}

// Stand-in for Luban: images over the size limit are re-encoded as JPEG (quality 60) into the target folder; others are kept.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    public static Builder with(Context context) {
        // Context ignored; Luban uses it for a cache folder when no target folder is set, so here
        // setTargetDir is required.
        return new Builder();
    }

    public static class Builder {
        private int ignoreByKb = 100;
        private final List<String> paths = new ArrayList<>();
        private String targetDir;

        /** Files up to this many KB are kept as they are. */
        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder load(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        /** Compresses now, on the calling thread. */
        public List<File> get() throws IOException {
            List<File> out = new ArrayList<>();
            File dir = new File(targetDir);
            dir.mkdirs();
            int n = 0;
            for (String path : paths) {
                File source = new File(path);
                if (source.length() <= ignoreByKb * 1024L) {
                    out.add(source);
                    continue;
                }
                // Luban itself also samples the image down before compressing; this stub keeps
                // full size.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    throw new IOException("不是图片: " + path);
                }
                File target = new File(dir, "luban_" + System.currentTimeMillis() + "_" + (n++) + ".jpg");
                try (OutputStream stream = new FileOutputStream(target)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                }
                bitmap.recycle();
                out.add(target);
            }
            return out;
        }
    }
}

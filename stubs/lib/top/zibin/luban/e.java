// Stand-in for Luban (obfuscated `e`): images over the size limit are re-encoded as JPEG (quality 60) into the target folder; others are kept.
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

public class e {
    /** with */
    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int ignoreByKb = 100;
        private final List<String> paths = new ArrayList<>();
        private String targetDir;

        /** ignoreBy: files up to this many KB are kept as they are. */
        public Builder a(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        /** load */
        public Builder a(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        /** setTargetDir */
        public Builder b(String dir) {
            this.targetDir = dir;
            return this;
        }

        /** get: compresses now, on the calling thread. */
        public List<File> a() throws IOException {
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

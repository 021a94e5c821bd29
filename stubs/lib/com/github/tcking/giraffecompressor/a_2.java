// Stand-in for GiraffeCompressor (obfuscated `a_2`): "compresses" a video by copying it to the output path on a background thread.
package com.github.tcking.giraffecompressor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.j;

public class a_2 {
    /** Result of one compression. */
    public static class a_3 {
        public final String input;
        public final String output;
        public final long costMillis;

        a_3(String input, String output, long costMillis) {
            this.input = input;
            this.output = output;
            this.costMillis = costMillis;
        }
    }

    /** init */
    public static void a(Context context) {
    }

    /** create */
    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String input;
        private String output;
        private int bitRate;

        /** input */
        public Builder b(String input) {
            this.input = input;
            return this;
        }

        /** output */
        public Builder c(String output) {
            this.output = output;
            return this;
        }

        /** bitRate */
        public Builder a(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        /** ready: the copy starts when subscribed. */
        public Observable<a_3> c() {
            final String in = input;
            final String out = output;
            return Observable.create(new Observable.OnSubscribe<a_3>() {
                @Override
                public void call(final j<? super a_3> subscriber) {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            long start = System.currentTimeMillis();
                            try {
                                copy(new File(in), new File(out));
                            } catch (Exception e) {
                                subscriber.a(e);
                                return;
                            }
                            subscriber.a(new a_3(in, out, System.currentTimeMillis() - start));
                            subscriber.a_();
                        }
                    }, "GiraffeCompressor");
                    thread.setDaemon(true);
                    thread.start();
                }
            });
        }
    }

    private static void copy(File from, File to) throws Exception {
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}

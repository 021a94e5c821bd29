// Stand-in for GiraffeCompressor (obfuscated `a_2`): "compresses" a video by copying it to the output path on a background thread.
package com.github.tcking.giraffecompressor;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import rx.Observable;
import rx.j;

public class a_2 {
    /** Result of one compression. */
    public static class a_3 {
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

        /** bitRate (a copy keeps the source's) */
        public Builder a(int bitRate) {
            return this;
        }

        /** ready: the copy starts when subscribed. */
        public Observable<a_3> c() {
            final File in = new File(input);
            final File out = new File(output);
            return Observable.create(new Observable.OnSubscribe<a_3>() {
                @Override
                public void call(final j<? super a_3> subscriber) {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            } catch (Exception e) {
                                subscriber.a(e);
                                return;
                            }
                            subscriber.a(new a_3());
                            subscriber.a_();
                        }
                    }, "GiraffeCompressor");
                    thread.setDaemon(true);
                    thread.start();
                }
            });
        }
    }
}

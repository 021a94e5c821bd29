// Stand-in for GiraffeCompressor (obfuscated `a_2`): "compresses" a video by copying it to the output path on a background thread.
package com.github.tcking.giraffecompressor;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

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

        /** ready: the copy starts when subscribed, on an io() thread. */
        public Observable<a_3> c() {
            final File in = new File(input);
            final File out = new File(output);
            return Observable.fromCallable(new Callable<a_3>() {
                @Override
                public a_3 call() throws Exception {
                    Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    return new a_3();
                }
            }).subscribeOn(Schedulers.io());
        }
    }
}

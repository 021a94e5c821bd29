// Stand-in for GiraffeCompressor: "compresses" a video by copying it to the output path on a background thread.
package com.github.tcking.giraffecompressor;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public class GiraffeCompressor {
    /** Result of one compression. */
    public static class Result {
    }

    public static void init(Context context) {
    }

    public static GiraffeCompressor create() {
        return new GiraffeCompressor();
    }

    private String input;
    private String output;

    public GiraffeCompressor input(String input) {
        this.input = input;
        return this;
    }

    public GiraffeCompressor output(String output) {
        this.output = output;
        return this;
    }

    /** A copy keeps the source's bit rate. */
    public GiraffeCompressor bitRate(int bitRate) {
        return this;
    }

    /** The copy starts when subscribed, on an io() thread. */
    public Observable<Result> ready() {
        final File in = new File(input);
        final File out = new File(output);
        return Observable.fromCallable(new Callable<Result>() {
            @Override
            public Result call() throws Exception {
                Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return new Result();
            }
        }).subscribeOn(Schedulers.io());
    }
}

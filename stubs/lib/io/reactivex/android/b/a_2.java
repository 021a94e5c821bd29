// Stand-in for RxAndroid 2's AndroidSchedulers (obfuscated `android.b.a_2`): mainThread() posts to the main looper.
package io.reactivex.android.b;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

public class a_2 {
    private static final Scheduler MAIN = new Scheduler() {
        @Override
        public void schedule(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    };

    /** mainThread */
    public static Scheduler a() {
        return MAIN;
    }
}

// Stand-in for RxJava 2's Schedulers (obfuscated `e.a_2`): io() runs the tasks in order on one background thread.
package io.reactivex.e;

import rx.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class a_2 {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RxIoScheduler");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final Scheduler IO = new Scheduler() {
        @Override
        public void schedule(Runnable task) {
            EXECUTOR.execute(task);
        }
    };

    /** io */
    public static Scheduler a() {
        return IO;
    }
}

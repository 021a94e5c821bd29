// Stand-in for RxJava 2's Schedulers (obfuscated `e.a_2`): io() runs each worker's tasks in order on its own background thread.
package io.reactivex.e;

import io.reactivex.Scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class a_2 {
    private static final Scheduler IO = new Scheduler() {
        @Override
        public Worker createWorker() {
            final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "RxIoScheduler");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            return new Worker() {
                @Override
                public void schedule(Runnable task) {
                    executor.execute(task);
                }

                @Override
                public void dispose() {
                    executor.shutdown();
                }
            };
        }
    };

    /** io */
    public static Scheduler a() {
        return IO;
    }
}

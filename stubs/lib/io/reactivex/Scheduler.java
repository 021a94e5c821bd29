// Stand-in for RxJava 2's Scheduler: makes workers that run tasks in order on some thread.
package io.reactivex;

public abstract class Scheduler {
    public abstract Worker createWorker();

    public interface Worker {
        void schedule(Runnable task);

        /** No more tasks will come. */
        void dispose();
    }
}

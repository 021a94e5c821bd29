// Stand-in for RxJava 2's Scheduler: runs tasks in order on some thread.
package io.reactivex;

public abstract class Scheduler {
    public abstract void schedule(Runnable task);
}

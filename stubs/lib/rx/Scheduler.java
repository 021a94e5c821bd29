// Stand-in for RxJava 1's Scheduler: runs tasks in order on some thread.
package rx;

public abstract class Scheduler {
    public abstract void schedule(Runnable task);
}

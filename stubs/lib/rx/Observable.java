// Stand-in for RxJava 1's Observable: a one-shot source with observeOn (`a`) and subscribe (`b`).
package rx;

public class Observable<T> {
    /** Emits to the subscriber (onNext..., then onCompleted or onError), on whatever thread it likes. */
    public interface OnSubscribe<T> {
        void call(j<? super T> subscriber);
    }

    private final OnSubscribe<T> onSubscribe;

    protected Observable(OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public static <T> Observable<T> create(OnSubscribe<T> onSubscribe) {
        return new Observable<>(onSubscribe);
    }

    /** observeOn: the subscriber's callbacks run on the scheduler. */
    public Observable<T> a(final Scheduler scheduler) {
        return new Observable<>(new OnSubscribe<T>() {
            @Override
            public void call(final j<? super T> subscriber) {
                onSubscribe.call(new j<T>() {
                    @Override
                    public void a_() {
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                subscriber.a_();
                            }
                        });
                    }

                    @Override
                    public void a(final Throwable error) {
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                subscriber.a(error);
                            }
                        });
                    }

                    @Override
                    public void a(final T value) {
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                subscriber.a(value);
                            }
                        });
                    }
                });
            }
        });
    }

    /** subscribe: onStart now, then the source runs. */
    public void b(j<? super T> subscriber) {
        subscriber.f_();
        onSubscribe.call(subscriber);
    }
}

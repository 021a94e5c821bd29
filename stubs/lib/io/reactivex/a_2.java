// Stand-in for RxJava 2's Flowable (obfuscated `a_2`): just, map, thread switch and subscribe for one-shot work, over the RxJava 1 stand-in's Observable.
package io.reactivex;

import rx.Observable;
import rx.Scheduler;
import rx.j;

public class a_2<T> {
    private final Observable<T> observable;

    private a_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** just */
    public static <T> a_2<T> a(final T item) {
        return new a_2<>(Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(j<? super T> subscriber) {
                subscriber.a(item);
                subscriber.a_();
            }
        }));
    }

    /** Switches the work that follows (map, subscriber) to the scheduler's thread (subscribeOn / observeOn). */
    public a_2<T> a(Scheduler scheduler) {
        return new a_2<>(observable.a(scheduler));
    }

    /** map */
    public <R> a_2<R> a(final io.reactivex.c.e<? super T, ? extends R> mapper) {
        return new a_2<>(Observable.create(new Observable.OnSubscribe<R>() {
            @Override
            public void call(final j<? super R> subscriber) {
                observable.b(new j<T>() {
                    private boolean failed;

                    @Override
                    public void a(T value) {
                        if (failed) {
                            return;
                        }
                        R result;
                        try {
                            result = mapper.a(value);
                        } catch (Throwable t) {
                            failed = true;
                            subscriber.a(t);
                            return;
                        }
                        subscriber.a(result);
                    }

                    @Override
                    public void a(Throwable error) {
                        if (!failed) {
                            subscriber.a(error);
                        }
                    }

                    @Override
                    public void a_() {
                        if (!failed) {
                            subscriber.a_();
                        }
                    }
                });
            }
        }));
    }

    /** subscribe: onStart now, then onNext / onError / onComplete as the stream gives them. */
    public void a(final io.reactivex.f.a_2<? super T> subscriber) {
        observable.b(new j<T>() {
            @Override
            public void f_() {
                subscriber.start();
            }

            @Override
            public void a(T value) {
                subscriber.a_(value);
            }

            @Override
            public void a(Throwable error) {
                subscriber.a(error);
            }

            @Override
            public void a_() {
                subscriber.b();
            }
        });
    }
}

// Stand-in for RxJava 2's Flowable (obfuscated `a_2`): just, map, thread switch and subscribe for one-shot work.
package io.reactivex;

public class a_2<T> {
    /** Receives the signals of a stream. */
    interface Sink<T> {
        void next(T value);

        void error(Throwable error);

        void complete();
    }

    interface Source<T> {
        void run(Sink<T> sink);
    }

    private final Source<T> source;

    private a_2(Source<T> source) {
        this.source = source;
    }

    /** just */
    public static <T> a_2<T> a(final T item) {
        return new a_2<>(new Source<T>() {
            @Override
            public void run(Sink<T> sink) {
                sink.next(item);
                sink.complete();
            }
        });
    }

    /** Switches the work that follows (map, subscriber) to the scheduler's thread (subscribeOn / observeOn). */
    public a_2<T> a(final Scheduler scheduler) {
        return new a_2<>(new Source<T>() {
            @Override
            public void run(final Sink<T> sink) {
                source.run(new Sink<T>() {
                    @Override
                    public void next(final T value) {
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                sink.next(value);
                            }
                        });
                    }

                    @Override
                    public void error(final Throwable error) {
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                sink.error(error);
                            }
                        });
                    }

                    @Override
                    public void complete() {
                        scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                sink.complete();
                            }
                        });
                    }
                });
            }
        });
    }

    /** map */
    public <R> a_2<R> a(final io.reactivex.c.e<? super T, ? extends R> mapper) {
        return new a_2<>(new Source<R>() {
            @Override
            public void run(final Sink<R> sink) {
                source.run(new Sink<T>() {
                    private boolean failed;

                    @Override
                    public void next(T value) {
                        if (failed) {
                            return;
                        }
                        R result;
                        try {
                            result = mapper.a(value);
                        } catch (Throwable t) {
                            failed = true;
                            sink.error(t);
                            return;
                        }
                        sink.next(result);
                    }

                    @Override
                    public void error(Throwable error) {
                        if (!failed) {
                            sink.error(error);
                        }
                    }

                    @Override
                    public void complete() {
                        if (!failed) {
                            sink.complete();
                        }
                    }
                });
            }
        });
    }

    /** subscribe: onStart now, then onNext / onError / onComplete as the stream gives them. */
    public void a(final io.reactivex.f.a_2<? super T> subscriber) {
        subscriber.start();
        source.run(new Sink<T>() {
            @Override
            public void next(T value) {
                subscriber.a_(value);
            }

            @Override
            public void error(Throwable error) {
                subscriber.a(error);
            }

            @Override
            public void complete() {
                subscriber.b();
            }
        });
    }
}

// Stand-in for RxJava 2's DisposableSubscriber (obfuscated `f.a_2`): a = onStart, a_ = onNext, a(Throwable) = onError, b = onComplete.
package io.reactivex.f;

public abstract class a_2<T> {
    /** onStart */
    protected void a() {
    }

    /** Called by the Flowable stand-in when subscribing. */
    public final void start() {
        a();
    }

    public abstract void a_(T value);

    public abstract void a(Throwable error);

    public abstract void b();
}

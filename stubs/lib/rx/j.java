// Stand-in for RxJava 1's Subscriber (obfuscated `j`): f_ = onStart, a(T) = onNext, a(Throwable) = onError, a_ = onCompleted.
package rx;

public abstract class j<T> {
    /** onStart */
    public void f_() {
    }

    /** onCompleted */
    public abstract void a_();

    /** onError */
    public abstract void a(Throwable error);

    /** onNext */
    public abstract void a(T value);
}

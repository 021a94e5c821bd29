// Stand-in for RxJava 2's Function (obfuscated `c.e`).
package io.reactivex.c;

public interface e<T, R> {
    R a(T t) throws Exception;
}

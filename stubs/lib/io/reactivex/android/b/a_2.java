// Stand-in for RxAndroid 2's AndroidSchedulers (obfuscated `android.b.a_2`): mainThread() is RxAndroid 1's (posts to the main looper).
package io.reactivex.android.b;

import rx.Scheduler;

public class a_2 {
    /** mainThread */
    public static Scheduler a() {
        return rx.android.b.a_2.a();
    }
}

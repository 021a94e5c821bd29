/*
 * Stand-in for the support library's FragmentTransaction over the framework one.
 */
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction framework;

    FragmentTransaction(android.app.FragmentTransaction framework) {
        this.framework = framework;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        framework.replace(containerViewId, fragment);
        return this;
    }

    /** Obfuscated name of replace. */
    public FragmentTransaction a(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment);
    }

    public int commit() {
        return framework.commitAllowingStateLoss();
    }

    /** Obfuscated name of commit. */
    public int c() {
        return commit();
    }
}

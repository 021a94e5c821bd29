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

    public int commit() {
        // Unlike the real commit, this allows state loss instead of throwing after state is saved.
        return framework.commitAllowingStateLoss();
    }
}

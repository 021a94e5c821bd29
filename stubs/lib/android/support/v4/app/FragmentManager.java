/*
 * Stand-in for the support library's FragmentManager: hands transactions to the framework one.
 */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager framework;

    public FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(framework.beginTransaction());
    }

    /** The fragment in that container (a restored one after a recreation), or null. */
    public Fragment findFragmentById(int id) {
        return (Fragment) framework.findFragmentById(id);
    }
}

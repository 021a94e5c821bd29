/*
 * Stand-in for the support FragmentManager under its obfuscated name m.
 */
package android.support.v4.app;

public class m extends FragmentManager {
    public m(android.app.FragmentManager framework) {
        super(framework);
    }
}

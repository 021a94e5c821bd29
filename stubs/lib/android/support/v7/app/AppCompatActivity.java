/*
 * Stand-in for the support library's AppCompatActivity: built on the framework Activity, with the
 * support toolbar as its action bar and a support FragmentManager over the framework one.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.m;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
    private m supportFragmentManager;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public m getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new m(getFragmentManager());
        }
        return supportFragmentManager;
    }
}

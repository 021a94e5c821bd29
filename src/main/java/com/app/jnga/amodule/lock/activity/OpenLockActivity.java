/*
 * Runs the unlocking flow in a single frame. It starts on OpenLockTipFragment, and that fragment's
 * next button calls showLockAreaFragment, which swaps in LockAreaFragment. Neither replace is
 * added to the back stack, so back leaves the activity instead of returning to the tip.
 */
package com.app.jnga.amodule.lock.activity;

import android.os.Bundle;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseToolbarActivity;
import com.app.jnga.amodule.lock.fragment.LockAreaFragment;
import com.app.jnga.amodule.lock.fragment.OpenLockTipFragment;

public class OpenLockActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_lock);
        setTitle(getString(R.string.zz_aqksqz));

        getSupportFragmentManager().beginTransaction().replace(R.id.view_lock_frame, new OpenLockTipFragment()).commit();
    }

    public void showLockAreaFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.view_lock_frame, new LockAreaFragment()).commit();
    }
}

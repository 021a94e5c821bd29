// Stand-in for ZFrame's BaseActivity: AppCompat base with self-reference fields, generic find-view, live-activity tracking.
package com.zcolin.frame.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class BaseActivity extends AppCompatActivity {
    /** The activity itself, under the names screens use. */
    public Activity activity;
    public Activity context;
    public Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        context = this;
        mActivity = this;
        super.onCreate(savedInstanceState);
        com.zcolin.frame.util.AppUtils.add(this);
    }

    @Override
    protected void onDestroy() {
        com.zcolin.frame.util.AppUtils.remove(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.zcolin.frame.permission.PermissionHelper.onResult(requestCode, permissions, grantResults);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) findViewById(id);
    }

    public <V extends View> V findView(int id) {
        return getView(id);
    }
}

/*
 * Registration screen that hosts a RegisterFragment in its fragment container and closes itself
 * when the title bar's right action is used.
 */
package com.app.jnga.amodule.register.activity;

import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.register.fragment.RegisterFragment;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseBackActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Called only after setContentView, because the fragment container it fills belongs to
        // that layout.
        initView();
    }

    public void initView() {
        setTitle("注册");
        // After a configuration change the restored fragment stays, with what was typed in it.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_fragment) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment, new RegisterFragment()).commit();
        }
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The right action ends the screen after the base class has handled it.
        finish();
    }

    @Override
    public void onClick(View v) {

    }

}

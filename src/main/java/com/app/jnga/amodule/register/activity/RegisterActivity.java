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
        initView();
    }

    public void initView() {
        setTitle("注册");
        // The fragment is added on every creation, including after a configuration change, so a
        // restored instance can end up with a second RegisterFragment in the same container.
        getSupportFragmentManager().a().a(R.id.layout_fragment, new RegisterFragment()).c();
    }


    /**
     * The right title-bar action closes the screen after the base class has handled the click.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        finish();
    }

    @Override
    public void onClick(View v) {

    }

}

/*
 * Toolbar screen whose left button shows a back arrow and closes the activity when tapped.
 */
package com.app.jnga.amodule.base;

import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;

/**
 * 带返回图标的界面
 */
public class BaseBackActivity extends BaseToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The super call must come first, because it builds the toolbar whose left button
        // setLeftIcon then uses.
        super.setContentView(layoutResID);
        setLeftIcon(R.drawable.gui_icon_arrow_back);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setLeftIcon(R.drawable.gui_icon_arrow_back);
    }

    @Override
    protected void onLeftClick() {
        finish();
    }
}

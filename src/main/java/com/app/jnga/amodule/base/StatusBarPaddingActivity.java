/*
 * Pads the top of a layout-id content view by the status bar height, so the layout starts below
 * the status bar.
 */
package com.app.jnga.amodule.base;

import android.os.Bundle;
import android.view.ViewGroup;

import com.zcolin.frame.util.StatusBarUtils;

/**
 * 设置状态栏padding的界面
 */
public class StatusBarPaddingActivity extends BaseFrameActivity {
    private boolean statusBarPaddingEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        //设置状态栏padding
        if (needsStatusBarPadding() && statusBarPaddingEnabled) {
            applyStatusBarPadding();
        }
    }

    protected void applyStatusBarPadding() {
        ViewGroup content = (ViewGroup) (findViewById(android.R.id.content));
        // The first child of android.R.id.content is the root of the inflated layout.
        ViewGroup rootView = (ViewGroup) content.getChildAt(0);
        rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
    }
}

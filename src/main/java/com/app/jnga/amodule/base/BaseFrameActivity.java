/*
 * Common base for the app's screens, with a status-bar padding switch that is off unless a
 * subclass overrides it.
 */
package com.app.jnga.amodule.base;

import com.zcolin.frame.app.BaseActivity;

/**
 * 界面基类，根据需求在这里重写一些通用代码
 */
public class BaseFrameActivity extends BaseActivity {
    /**
     * 是否需要为状态栏设置padding
     * @return true:增加状态栏高度的padding
     * false:不增加
     */
    protected boolean needsStatusBarPadding() {
        return false;
    }
}

package com.app.jnga.amodule.main.adapter;

import android.support.v4.app.h;
import android.support.v4.app.m;
import android.support.v4.app.q;

import com.app.jnga.amodule.main.activity.MainActivity;

/**
 * 类描述：首页viewpager适配器
 */
public class MainPagerAdapter extends q {
    private MainActivity activity;

    /**
     * Pages are built by the activity, so the page count must agree with MainActivity.tabTypes.
     */
    public MainPagerAdapter(MainActivity activity, m fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int b() {
        // This must stay equal to the number of positions that getFragment can serve.
        return MainActivity.tabTypes.length;
    }

    @Override
    public h a(int position) {
        return activity.getFragment(position);
    }
}

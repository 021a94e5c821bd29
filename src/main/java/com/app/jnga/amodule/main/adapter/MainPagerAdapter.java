/*
 * Supplies the home ViewPager's pages by delegating to MainActivity. The page count is the length
 * of MainActivity.tabTypes, and each page's fragment comes from activity.getFragment, so the two
 * must stay in step or the pager will ask for positions getFragment doesn't handle.
 */
package com.app.jnga.amodule.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.jnga.amodule.main.activity.MainActivity;

/**
 * 类描述：首页viewpager适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MainActivity.tabTypes.length;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }
}

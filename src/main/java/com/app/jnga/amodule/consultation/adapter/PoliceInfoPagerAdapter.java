/*
 * Gives PoliceInfoActivity's pager its pages and titles. The page count comes from tabIndexes,
 * each page is taken from the activity's inflateContent cache, and titles are read from the list
 * the activity passed in.
 */
package com.app.jnga.amodule.consultation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.jnga.amodule.consultation.activity.PoliceInfoActivity;

import java.util.List;

public class PoliceInfoPagerAdapter extends FragmentPagerAdapter {
    private PoliceInfoActivity activity;
    private List<String> titles;

    public PoliceInfoPagerAdapter(PoliceInfoActivity activity, FragmentManager fm, List<String> titles) {
        super(fm);
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return PoliceInfoActivity.tabIndexes.length;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.inflateContent(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 to 3 map to the same title index, and any other position falls to
        // titles.get(4). The list therefore needs at least five entries.
        if (position == 0) {
            return titles.get(0);
        } else if (position == 1) {
            return titles.get(1);
        } else if (position == 2) {
            return titles.get(2);
        } else if (position == 3) {
            return titles.get(3);
        } else {
            return titles.get(4);
        }
    }
}

/*
 * Shows the user's business items in four tabs, each a BusinessListFragment for one status code.
 * initData builds the tab titles and the pager adapter. The adapter asks getFragment for each
 * page, which creates fragments lazily and caches them in the fragments array.
 */
package com.app.jnga.amodule.business.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.business.adapter.BusinessPagerAdapter;
import com.app.jnga.amodule.business.list.BusinessListFragment;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的业务的界面
 */
public class BusinessActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        initViews();
        initData();
    }

    private List<String> titles;

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * Tab positions; their count sets the number of pages and the size of the fragment cache.
     */
    public static final int[] tabTypes = new int[]{
            0, 1, 2, 3
    };
    private BaseFragment[] fragments = new BaseFragment[tabTypes.length];

    public void initViews() {
        setTitle("我的业务");
        tabLayout = getView(R.id.tab_layout);
        viewPager = getView(R.id.page_view);
    }

    private void initData() {
        titles = new ArrayList<String>();
        titles.add("全部");
        titles.add("待处理");
        titles.add("办理中");
        titles.add("已完成");
        // The adapter must be set before setupTabs, because setupWithViewPager takes its tabs and
        // their labels from the adapter.
        BusinessPagerAdapter adapter = new BusinessPagerAdapter(this, getSupportFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        setupTabs();
    }

    private void setupTabs() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setupWithViewPager(viewPager);
    }

    public BaseFragment getFragment(int position) {
        // Positions outside 0 to 3 throw from the array access before createFragment is reached.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    private BaseFragment createFragment(int position) {
        // Each position passes its own number as text; for example, position 2 gives
        // newInstance("2").
        if (position == tabTypes[0]) {
            return BusinessListFragment.newInstance("0");
        } else if (position == tabTypes[1]) {
            return BusinessListFragment.newInstance("1");
        } else if (position == tabTypes[2]) {
            return BusinessListFragment.newInstance("2");
        } else if (position == tabTypes[3]) {
            return BusinessListFragment.newInstance("3");
        }

        return null;
    }
}

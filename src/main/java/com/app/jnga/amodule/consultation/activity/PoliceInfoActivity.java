/*
 * Hosts five news tabs in a ViewPager, each a ConsultationFragment created with a category from
 * "1" to "5". The pager adapter asks inflateContent for each page, which builds a fragment on
 * first request and keeps it in fragments by position. initPager builds the titles and hands them
 * to the adapter before initTabs links the TabLayout to the pager.
 */
package com.app.jnga.amodule.consultation.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.consultation.adapter.PoliceInfoPagerAdapter;
import com.app.jnga.amodule.consultation.fragment.ConsultationFragment;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

public class PoliceInfoActivity extends BaseBackActivity {
    /**
     * These are the tab positions; the length sets both the pager's page count and the size of the
     * fragment cache.
     */
    public static final int[] tabIndexes = new int[]{0, 1, 2, 3, 4};
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * Cache indexed by page position; each entry stays null until inflateContent first fills it.
     */
    private BaseFragment[] fragments = new BaseFragment[tabIndexes.length];
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_consultation);
        initViews();
        initPager();
    }

    public void initViews() {
        setTitle("警务资讯");
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (ZViewPager) findView(R.id.page_view);
    }

    private void initPager() {
        titles = new ArrayList<>();
        titles.add("新闻中心");
        titles.add("法律法规");
        titles.add("安全防范");
        titles.add("警方公告");
        titles.add("消防一点通");
        PoliceInfoPagerAdapter pagerAdapter = new PoliceInfoPagerAdapter(this, getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        initTabs();
    }

    /**
     * Tab labels come from the adapter's getPageTitle once setupWithViewPager links the layout to
     * the pager.
     */
    private void initTabs() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setupWithViewPager(viewPager);
    }

    public BaseFragment inflateContent(int position) {
        // Repeated requests for a position return the same instance, so each tab keeps one
        // fragment for the life of the activity.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    /**
     * Maps a position to a category one higher; for example, position 2 gives newInstance("3"),
     * and a position outside 0 to 4 returns null.
     */
    private BaseFragment createFragment(int index) {
        if (index == tabIndexes[0]) {
            return ConsultationFragment.newInstance("1");
        } else if (index == tabIndexes[1]) {
            return ConsultationFragment.newInstance("2");
        } else if (index == tabIndexes[2]) {
            return ConsultationFragment.newInstance("3");
        } else if (index == tabIndexes[3]) {
            return ConsultationFragment.newInstance("4");
        } else if (index == tabIndexes[4]) {
            return ConsultationFragment.newInstance("5");
        }
        return null;
    }
}

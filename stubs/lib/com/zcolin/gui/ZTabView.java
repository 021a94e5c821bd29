// Stand-in for zcolin's ZTabView: a bottom tab bar bound to a ViewPager; tapping a tab shows its page.
package com.zcolin.gui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ZTabView extends LinearLayout {
    /** One tab: title with the selected or normal icon above it. */
    public static class ZTab extends TextView {
        private final int selectedIcon;
        private final int normalIcon;

        public ZTab(Context context, int selectedIcon, int normalIcon, String title) {
            super(context);
            this.selectedIcon = selectedIcon;
            this.normalIcon = normalIcon;
            setText(title);
            setGravity(Gravity.CENTER);
            showSelected(false);
        }

        void showSelected(boolean selected) {
            setSelected(selected);
            setCompoundDrawablesWithIntrinsicBounds(0, selected ? selectedIcon : normalIcon, 0, 0);
        }
    }

    private final List<ZTab> tabs = new ArrayList<>();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int selected;

    public ZTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Binds the pager: page changes select the tab and reach the page-change listener. */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        selected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Creates a tab (not yet added). */
    public ZTab getNewTab(int selectedIcon, int normalIcon, String title) {
        return new ZTab(getContext(), selectedIcon, normalIcon, title);
    }

    /** Adds a tab; its index is its page. */
    public void addZTab(ZTab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tab.showSelected(index == selected);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(index, false);
                }
                select(index);
            }
        });
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).showSelected(i == position);
        }
    }
}

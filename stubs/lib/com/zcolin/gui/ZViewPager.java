// Stand-in for zcolin's ZViewPager: the ViewPager stand-in with a switch for swiping.
package com.zcolin.gui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ZViewPager extends ViewPager {
    private boolean canScroll = true;

    public ZViewPager(Context context) {
        super(context);
    }

    public ZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** false: pages change only through setCurrentItem (e.g. a tab bar), not by swiping. */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }
}

// Stand-in for zcolin's ZViewPager: the ViewPager stand-in (not swiped, so there is no swiping to switch off).
package com.zcolin.gui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ZViewPager extends ViewPager {
    public ZViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
    }
}

package com.app.jnga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.jnga.amodule.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** A1: the launcher's splash passes to MainActivity with its four tabs and the home tab's tiles. */
    @Test
    public void launchShowsMainWithFourTabs() {
        Phone phone = Phone.start(false);
        assertEquals(MainActivity.class, phone.top().getClass());
        String screen = phone.screen();
        for (String tab : new String[]{"首页", "推荐应用", "警务地图", "我的", "有奖举报"}) {
            assertTrue(tab + " missing:\n" + screen, screen.contains(tab));
        }
    }
}

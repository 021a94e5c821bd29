package com.app.jnga;

import static com.app.jnga.Steps.assertShows;
import static com.app.jnga.Steps.assertTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import com.app.jnga.amodule.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Phone;

/**
 * Starts from the launcher rather than opening MainActivity directly, so the splash and the update
 * prompt are part of the path.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The launcher's splash passes to MainActivity with its four tabs and the home tab's tiles; the tab bar switches
     * tabs; location is asked for on start; Back hints, a second Back within 2 s quits.
     */
    @Test
    public void launchTabsSwitchAndBackTwiceQuits() {
        Phone phone = Steps.home();
        assertShows(phone, "首页", "推荐应用", "警务地图", "我的", "有奖举报");
        assertEquals(PackageManager.PERMISSION_GRANTED, phone.top().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        phone.tap("推荐应用");
        assertShows(phone, "交管12123");
        phone.tap("我的");
        // The screen dump is the message, so a failure shows what was on screen.
        assertTrue(phone.screen(), phone.screen().contains("检查更新") && !phone.screen().contains("交管12123"));
        phone.back();
        assertEquals("再按一次退出程序", phone.toast());
        // 2.1 s is past the 2 s window, so this Back counts as a first press again and the app
        // stays open.
        phone.waitMs(2100).back();
        assertTop(phone, MainActivity.class);
        // This Back falls within the window of the previous one, so the app quits and no screen is
        // left.
        phone.back();
        assertNull(phone.top());
    }
}

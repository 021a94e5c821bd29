package com.app.jnga;

import static com.app.jnga.Steps.assertShows;
import static com.app.jnga.Steps.assertTop;
import static com.app.jnga.Steps.home;
import static com.app.jnga.Steps.lastOutside;
import static com.app.jnga.Steps.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.app.jnga.amodule.actguide.activity.ActGuideDetailsActivity;
import com.app.jnga.amodule.against.activity.AgainstActivity;
import com.app.jnga.amodule.lock.activity.OpenLockActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.main.activity.NoticeDetailedActivity;
import com.app.jnga.amodule.main.activity.SearchActivity;
import com.app.jnga.amodule.personal.activity.NoticeListActivity;
import com.app.jnga.amodule.personal.activity.VersionActivity;
import com.app.jnga.amodule.prize.activity.PrizeActivity;
import com.app.jnga.amodule.query.activity.QueryActivity;
import com.app.jnga.amodule.query.activity.TrafficActivity;
import com.app.jnga.amodule.reservation.activity.ReservationDetailedActivity;
import com.app.jnga.amodule.square.activity.AppSquareActivity;
import com.app.jnga.amodule.recommend.activity.ImmigrationActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stub.Phone;
import stub.Server;

/**
 * Each test drives the app through Phone under Robolectric and checks only what it shows: screen
 * text, toasts and the intents sent outside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * This is the exact record Phone keeps of the VIEW intent that hands the apk to the installer
     * through the FileProvider URI. Both update tests compare against it, so a new authority or
     * file name must change it here too.
     */
    private static final String INSTALLER = "[打开外部: android.intent.action.VIEW content://com.app.jnga.fileProvider/external/jnga.apk"
            + " application/vnd.android.package-archive]";

    /** Launch finds version 2 → 系统更新 → 确定 downloads the signed apk, which passes the check → installer. */
    @Test
    public void updateOnLaunchInstallsVerifiedApk() {
        // Started this way, the launch check meets version 2 on the server, so the update dialog
        // with its description is the first thing shown.
        Phone phone = Phone.start(false);
        assertShows(phone, "系统更新", "2.优化预约流程");
        phone.choose("确定");
        // The screen text is the failure message, so a refused or missing install shows what was
        // on screen instead.
        assertEquals(phone.screen(), INSTALLER, lastOutside(phone));
        // The FileProvider URI above points into external storage, so the apk must be saved there.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "jnga.apk").isFile());
    }

    /** The update by hand (我的 → 版本检测) and the check: an apk signed by another key is refused and deleted. */
    @Test
    public void manualUpdateRefusesApkOfAnotherSigner() {
        Phone phone = home();
        // From here on, the installed app and the downloaded apk no longer share a signer, so the
        // check has to refuse the file.
        Phone.installSignedWith(new byte[]{1, 2, 3});
        phone.tap("我的").tap("#zky_my");
        assertShows(phone, "系统更新");
        phone.choose("确定");
        assertEquals("下载失败", phone.toast());
        // This searches every outside intent, not only the last one, so an installer launch
        // followed by another intent still fails the test.
        assertFalse(phone.outside().toString(), phone.outside().contains(INSTALLER));
    }

    /** The ticker shows the first notice; tapping it opens the notice's title, date and content. */
    @Test
    public void noticeTickerOpensDetail() {
        Phone phone = home();
        assertShows(phone, "自12月起，户籍窗口周六上午正常办公。");
        phone.tap("#txt_notice");
        assertTop(phone, NoticeDetailedActivity.class, "关于调整户籍业务办理时间的通知", "2026-12-01");
    }

    /** With no notice on the server the home tab opens, its ticker empty. */
    @Test
    public void homeOpensWithoutNotices() throws Exception {
        Server.start();
        // The seed is a private static field of Server; its notices are swapped for an empty
        // array.
        java.lang.reflect.Field field = Server.class.getDeclaredField("seed");
        field.setAccessible(true);
        JsonObject seed = (JsonObject) field.get(null);
        JsonElement notices = seed.remove("notices");
        seed.add("notices", new JsonArray());
        try {
            // This checks tiles rather than the ticker, because the point is that an empty notice
            // list still lets the home tab open.
            assertShows(home(), "综合查询", "有奖举报");
        } finally {
            // The seed is restored in finally because it is static and shared with later tests in
            // the same run; a failed assertion would otherwise leave them with no notices.
            seed.add("notices", notices);
        }
    }

    /** Grid tiles route by id/name or jump_address; a login tile without token goes through login (start 15). */
    @Test
    public void gridRoutesAndGatesOnLogin() {
        Phone phone = home();
        phone.tap("综合查询");
        assertTop(phone, QueryActivity.class);
        phone.back().tap("户政预约");
        assertTop(phone, LoginActivity.class);
        // The login screen gets start as a string extra, "15" for this tile, so comparing against
        // an int would fail.
        assertEquals("15", phone.top().getIntent().getStringExtra("start"));
        phone.back();
        // A token written straight into preferences lets the same tile through the gate without a
        // login.
        com.zcolin.frame.util.PrefsUtils.putString("token", "token", "t-1");
        phone.tap("户政预约");
        assertTop(phone, ReservationDetailedActivity.class);
        phone.back().tap("警务热线");
        // The hotline opens the dialler rather than a screen.
        assertTrue(lastOutside(phone), lastOutside(phone).contains("tel:9600110"));
    }

    /** Shortcut tiles open their screens, the 12123 tile its download link, two tiles are being upgraded. */
    @Test
    public void shortcutTiles() {
        Phone phone = home();
        phone.tap("有奖举报");
        assertTop(phone, PrizeActivity.class);
        phone.back().tap("违法查询");
        assertTop(phone, AgainstActivity.class);
        phone.back().tap("安全开锁求助");
        assertTop(phone, OpenLockActivity.class);
        phone.back().tap("一键挪车");
        // This tile only shows a toast and opens nothing, so the next tap needs no back.
        assertTrue(phone.toast().contains("正在升级"));
        phone.tap("事故快处");
        assertTrue(lastOutside(phone), lastOutside(phone).contains("app12123/client/tmri_10400_release"));
    }

    /** Search lists matching guides → details; a word matching nothing shows the empty view. */
    @Test
    public void searchShowsGuidesOrEmptyView() {
        Phone phone = home();
        phone.type("#zet_view", "身份证").tap("搜索");
        assertTop(phone, SearchActivity.class);
        phone.tap("身份证补领");
        assertTop(phone, ActGuideDetailsActivity.class);
        // Two backs are needed: from the details to the results, then from the results to home,
        // where the search box is.
        phone.back().back().type("#zet_view", "飞机").tap("搜索");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("对不起，没有您查询的内容") && !screen.contains("身份证补领"));
    }

    /** The app square routes its tiles; a booking tile without token asks for login (start 9). */
    @Test
    public void appSquareRoutes() {
        Phone phone = home();
        phone.tap("应用广场");
        assertTop(phone, AppSquareActivity.class);
        phone.tap("高速路况");
        assertTop(phone, TrafficActivity.class);
        phone.back().tap("消防预约");
        assertTop(phone, LoginActivity.class);
        // Tiles here carry their own start value, 9, not the grid's 15.
        assertEquals("9", phone.top().getIntent().getStringExtra("start"));
    }

    /** Recommend tab: web tile → ImmigrationActivity, app tile → download link, QR tile → overlay, tap hides it. */
    @Test
    public void recommendTiles() {
        Phone phone = home();
        phone.tap("推荐应用").tap("出入境管理");
        assertTop(phone, ImmigrationActivity.class);
        assertEquals("1", phone.top().getIntent().getStringExtra("start"));
        phone.back().tap("智能公交");
        assertTrue(lastOutside(phone), lastOutside(phone).contains("waybook_jining.apk"));
        phone.tap("公安APP二维码");
        // The QR code is an overlay in the same activity, not a new screen, so only its visibility
        // changes.
        assertTrue(phone.top().findViewById(R.id.relative_barcode).isShown());
        phone.tap("#relative_barcode");
        assertFalse(phone.top().findViewById(R.id.relative_barcode).isShown());
    }

    /** 我的 → 通知公告: the first 10 of 12 notices, the last 2 on load more; a row opens its notice. */
    @Test
    public void noticeListPagesAndOpensDetail() {
        Phone phone = home();
        phone.tap("我的").tap("#zky_notice");
        assertTop(phone, NoticeListActivity.class);
        String screen = phone.screen();
        // The page size is 10, so of the 12 notices only the first 10 show, and 夏季防溺水安全提示 is among
        // the last 2.
        assertTrue(screen, screen.contains("关于调整户籍业务办理时间的通知") && !screen.contains("夏季防溺水安全提示"));
        phone.step("more");
        assertShows(phone, "夏季防溺水安全提示", "居住证办理流程公告");
        phone.tap("冬季道路交通安全提示");
        assertTop(phone, NoticeDetailedActivity.class, "雨雪天气请减速慢行");
    }

    /** When the first page fails to load, pull to refresh loads it. */
    @Test
    public void noticeListPullAfterFailedLoad() {
        // The first load runs without network and fails; the pull then runs with the network back.
        Phone phone = offline(() -> Phone.open(NoticeListActivity.class));
        phone.step("pull");
        assertShows(phone, "关于调整户籍业务办理时间的通知");
    }

    /** The version screen shows the server's description and the installed version name. */
    @Test
    public void versionScreen() {
        Phone phone = home();
        phone.tap("版本检测");
        // The description comes from the server, while the version name "1.0" comes from the
        // installed package.
        assertTop(phone, VersionActivity.class, "1.修复已知问题", "1.0");
    }
}

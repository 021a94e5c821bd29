package com.app.jnga;

import static com.app.jnga.Steps.SEED;
import static com.app.jnga.Steps.assertShows;
import static com.app.jnga.Steps.assertTop;
import static com.app.jnga.Steps.home;
import static com.app.jnga.Steps.lastOutside;
import static com.app.jnga.Steps.login;
import static com.app.jnga.Steps.offline;
import static com.app.jnga.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;

import com.app.jnga.app.App;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.map.activity.MapActivity;
import com.app.jnga.amodule.map.activity.MapDetailedActivity;
import com.app.jnga.amodule.move.activity.MoveCarActivity;
import com.app.jnga.amodule.move.activity.MoveCarInfoActivity;
import com.app.jnga.amodule.query.activity.QueryActivity;
import com.app.jnga.amodule.remindcarwindow.activity.RemindCarWindowCloseActivity;
import com.app.jnga.amodule.remindcarwindow.activity.RemindCarWindowCloseInfoActivity;
import com.app.jnga.utils.LocationHelper;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import stub.Phone;
import stub.Server;

/** The police map, moving a car, car window reports and their records. */
@RunWith(RobolectricTestRunner.class)
public class MapCarTest {
    /**
     * Stations ordered by distance: the first row, the tenth (last of page 1), and one that only
     * appears on page 2.
     */
    private static final String NEAREST = "高新区舜华路派出所", TENTH = "济阳区济北派出所", LAST = "商河县许商派出所";

    /** After the fix the 警务地图 tab lists the 10 nearest stations; load more adds the rest, pull goes back to page 1. */
    @Test
    public void mapTabListsNearestStationsAndPages() {
        Phone phone = home().tap("警务地图");
        String screen = phone.screen();
        // The >= 0 test keeps a missing NEAREST (index -1) from passing the ordering check.
        assertTrue(screen, screen.indexOf(NEAREST) >= 0 && screen.indexOf(NEAREST) < screen.indexOf("历下区燕山派出所"));
        assertTrue(screen, screen.contains("高新区舜华路600号") && screen.contains("0531-81000006") && screen.contains(TENTH));
        assertFalse(screen, screen.contains(LAST));
        phone.step("more");
        assertShows(phone, LAST, "平阴县榆山派出所");
        phone.step("pull");
        // A pull reloads page 1 alone, dropping the rows that load more had added.
        assertFalse(phone.screen(), phone.screen().contains(LAST));
    }

    /** After the first page was lost to the network, a pull loads it. */
    @Test
    public void mapTabPullAfterFailedFirstPage() {
        Phone phone = offline(() -> home().tap("警务地图"));
        phone.step("pull");
        assertShows(phone, NEAREST, TENTH);
    }

    /** MapActivity from 综合查询 asks for the location permission with a valid code; once allowed the list loads and pages. */
    @Test
    public void mapQueryAsksForLocationThenListsAndPages() {
        Phone phone = Phone.open(QueryActivity.class).tap("地图查询");
        assertTop(phone, MapActivity.class);
        // Robolectric records the activity's last permission request; it must exist and ask for
        // coarse location only.
        ShadowActivity.PermissionsRequest asked = shadowOf(phone.top()).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked.requestedPermissions));
        assertShows(phone, NEAREST, TENTH);
        // A second visit must list the stations again with the same result.
        phone.back().tap("地图查询");
        assertShows(phone, NEAREST, TENTH);
        phone.step("more");
        assertShows(phone, LAST);
        phone.step("pull");
        assertFalse(phone.screen(), phone.screen().contains(LAST));
    }

    /** A row's map icon shows the station's marker; navigation needs a map app, else 您未安装任何地图; phone calls after CALL_PHONE. */
    @Test
    public void stationRowOpensMapNavigationAndCall() {
        // Granted up front so MapActivity does not stop for the request and the rows load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Phone phone = Phone.open(MapActivity.class).tap("#image_map");
        // The marker text reads 36.669998 where the navigation link below has 36.6700: the marker
        // prints a float, while the link rounds to four places.
        assertTop(phone, MapDetailedActivity.class, "标记 36.669998", ",117.129997");

        phone.back().tap("#image_navigation");
        // No map app is installed yet.
        assertEquals("您未安装任何地图", phone.toast());
        // These two packages are installed in Robolectric's package manager. The chooser offers
        // only installed apps, so 腾讯地图 must be missing.
        for (String app : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        phone.tap("#image_navigation");
        assertTrue(phone.screen(), phone.screen().contains("百度地图") && !phone.screen().contains("腾讯地图"));
        phone.choose("高德地图");
        String navi = lastOutside(phone);
        // The navigation link uses the androidamap scheme with coordinates to four decimals.
        assertTrue(phone.outside().toString(), navi.contains("androidamap://navi?") && navi.contains("lat=36.6700&lon=117.1300"));

        phone.tap("#iv_phone");
        // The call goes out only after CALL_PHONE has been requested.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(phone.top()).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(phone.outside().toString(), lastOutside(phone).contains("CALL tel:0531-81000006"));
    }

    /** From the home tile through the login gate, two move-car requests are accepted; my records list them, long-press deletes one. */
    @Test
    public void moveCarRequestsShowInMyRecordsAndDelete() {
        Phone phone = home().tap("我要移车");
        assertTop(phone, LoginActivity.class);
        // After the login the tile is tapped again to reach the form.
        login(phone);
        phone.tap("我要移车");
        assertTop(phone, MoveCarActivity.class);
        request(phone, "申请移车", "小型汽车", "k1a111", "photo1.jpg");
        // Confirming a request leaves MoveCarActivity (see request), so the tile is tapped once
        // per request.
        phone.tap("我要移车");
        request(phone, "申请移车", "大型汽车", "k1b222", "photo2.jpg");

        phone.tap("我的").tap("我的业务").tap("我的挪车");
        // Plates are shown upper-cased behind 鲁H, so k1a111 becomes 鲁HK1A111. The address is the
        // one found by location.
        assertTop(phone, MoveCarInfoActivity.class, "车牌号：鲁HK1A111", "车牌号：鲁HK1B222", "高新区舜华路600号附近");
        // A long press opens the row's menu with 删除.
        phone.hold("车牌号：鲁HK1A111").tap("删除");
        assertEquals("删除成功", phone.toast());
        assertFalse(phone.screen(), phone.screen().contains("鲁HK1A111"));
        assertShows(phone, "鲁HK1B222");
    }

    /** Move-car checks: type, then plate, then photo in the app; a plate the server finds too short shows its message. */
    @Test
    public void moveCarChecksTypePlateAndPhoto() {
        // Logs in through start 14, which lands on MoveCarActivity.
        Phone phone = login("14", SEED);
        assertTop(phone, MoveCarActivity.class);
        phone.tap("申请移车");
        assertEquals("请选择车辆类型", phone.toast());
        phone.tap("#zke_view").choose("新能源小型车").tap("申请移车");
        assertEquals("请输入车牌号码", phone.toast());
        // "a1" passes the app's own check, which only wants a plate; its length is judged by the
        // server once the photo is there.
        phone.type("#zed_number", "a1").tap("申请移车");
        assertEquals("请上传图片", phone.toast());
        phone.tap("#image_view").tap("photo1.jpg").tap("确定").tap("申请移车");
        assertEquals("请输入正确的车牌号码", phone.toast());
        // A rejected plate must leave no accepted dialog and keep the form open.
        assertEquals(null, phone.dialog());
        assertTop(phone, MoveCarActivity.class);
    }

    /** The window report from its home tile (after an empty-type mistake), then my window records with delete. */
    @Test
    public void windowReportShowsInMyRecordsAndDeletes() {
        Phone phone = home().tap("提醒关车窗");
        login(phone);
        phone.tap("提醒关车窗");
        assertTop(phone, RemindCarWindowCloseActivity.class);
        phone.tap("提交");
        assertEquals("请选择车辆类型", phone.toast());
        request(phone, "提交", "小型汽车", "k3c333", "photo2.jpg");
        phone.tap("提醒关车窗");
        request(phone, "提交", "新能源小型车", "k3d444", "photo1.jpg");

        phone.tap("我的").tap("我的业务").tap("我的车窗未关提醒");
        assertTop(phone, RemindCarWindowCloseInfoActivity.class, "车牌号：鲁HK3C333", "车牌号：鲁HK3D444");
        phone.hold("车牌号：鲁HK3D444").tap("删除");
        assertEquals("删除成功", phone.toast());
        assertFalse(phone.screen(), phone.screen().contains("鲁HK3D444"));
        assertShows(phone, "鲁HK3C333");
    }

    /** A report that can't be sent says so; closed report screens leave no listener on the app's location helper. */
    @Test
    public void windowReportFailureShownAndNoListenerLeft() throws Exception {
        Phone phone = Phone.open(RemindCarWindowCloseActivity.class);
        phone.tap("#zke_view").choose("小型汽车").type("#zed_number", "k3e555");
        phone.tap("#image_view").tap("photo1.jpg").tap("确定");
        // Only the submit runs offline, so the form was filled with the network up.
        offline(() -> phone.tap("提交"));
        assertEquals("网络问题,请稍后再试!", phone.toast());
        phone.back();
        // A second screen is opened and closed to show that every instance removes its listener,
        // not only the first.
        Phone.open(RemindCarWindowCloseActivity.class).back();
        // Reads the location client's listener list by reflection, through the helper held by App.
        // A size of 0 means every closed screen unregistered.
        Field client = LocationHelper.class.getDeclaredField("client");
        Field listeners = LocationClient.class.getDeclaredField("listeners");
        client.setAccessible(true);
        listeners.setAccessible(true);
        assertEquals(0, ((List<?>) listeners.get(client.get(((App) RuntimeEnvironment.getApplication()).helper))).size());
    }

    /** A failed first load, then a pull, lists page 1; a failed load-more, then another, lists page 2. */
    @Test
    public void windowRecordsRecoverFromFailedLoads() {
        // 12 records give 10 on page 1 and 2 on page 2.
        records("window", 12);
        Phone phone = offline(() -> Phone.open(RemindCarWindowCloseInfoActivity.class));
        phone.step("pull");
        assertEquals(10, rows(phone, R.id.recyclerView));
        // A load more lost to the network must not move the page on; the retry still brings page
        // 2.
        offline(() -> phone.step("more"));
        phone.step("more");
        assertEquals(12, rows(phone, R.id.recyclerView));
    }

    /** A delete after load more lists the first page again. */
    @Test
    public void deleteAfterLoadMoreListsFirstPage() {
        for (Class<?> screen : new Class<?>[]{MoveCarInfoActivity.class, RemindCarWindowCloseInfoActivity.class}) {
            records(screen == MoveCarInfoActivity.class ? "movecar" : "window", 12);
            Phone phone = Phone.open(screen.asSubclass(android.app.Activity.class));
            phone.step("more");
            assertEquals(12, rows(phone, R.id.recyclerView));
            // HR1012 is the 12th record, so it sits on page 2.
            phone.hold("车牌号：鲁HR1012").tap("删除");
            assertEquals("删除成功", phone.toast());
            // After the delete the list reloads page 1: 10 rows, not the 11 that remain.
            assertEquals(10, rows(phone, R.id.recyclerView));
        }
    }

    /** N records of this kind (plates HR1001…) for a new phone, which the app then has as its own. */
    private static void records(String kind, int n) {
        // Each call gets a fresh 11-digit number: "1372" plus 7 digits from the clock (for example
        // 1372 and 0004567). Records from earlier calls therefore belong to another phone.
        String tel = String.format("1372%07d", System.nanoTime() / 1000 % 10000000);
        // The app reads its own phone number from these preferences, so it lists these records as
        // its own.
        com.zcolin.frame.util.PrefsUtils.putString("phone", "phone", tel);
        for (int i = 1; i <= n; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("id", kind + tel + i);
            r.addProperty("owner", tel);
            // Plates run from HR1001 to HR1012 for n = 12.
            r.addProperty("cphm", "HR" + (1000 + i));
            r.addProperty("createTime", "2024-05-03 10:00:00");
            r.addProperty("address", "经十路");
            Server.records(kind).add(r);
        }
    }

    /** Fills the request form (type, plate, one photo), submits it, confirms the accepted dialog. */
    private static void request(Phone phone, String submit, String type, String plate, String photo) {
        // The screen is kept so the check below can confirm that accepting the dialog leaves this
        // form.
        Class<?> screen = phone.top().getClass();
        phone.tap("#zke_view").choose(type).type("#zed_number", plate);
        phone.tap("#image_view").tap(photo).tap("确定").tap(submit);
        assertShows(phone, "您的请求已受理，已向车主登记号码发送短信。");
        phone.choose("确定");
        assertFalse(screen == phone.top().getClass());
    }
}

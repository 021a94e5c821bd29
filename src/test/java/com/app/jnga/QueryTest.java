/*
 * Exercises the query hub and each query screen it or the app square opens, run under Robolectric
 * through the Phone helper. Every test opens a screen, either from the app's start via Steps.home
 * or directly with Phone.open, then types into views picked by "#id", taps by label or id, and
 * checks which activity is on top, what text the screen shows and which toast appears.
 * step("more") and step("pull") drive paging and refresh, and offline wraps an action whose
 * request must fail. The expected names, counts, plates and pages are the data the backend returns
 * for these inputs, so the tests depend on it.
 */
package com.app.jnga;

import static com.app.jnga.Steps.assertShows;
import static com.app.jnga.Steps.assertTop;
import static com.app.jnga.Steps.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.jnga.amodule.against.activity.AgainstActivity;
import com.app.jnga.amodule.base.AgentWebActivity;
import com.app.jnga.amodule.businesshandle.activity.BusinesserWebActivity;
import com.app.jnga.amodule.drive.activity.DriveDetailsActivity;
import com.app.jnga.amodule.drive.activity.DriveIdActivity;
import com.app.jnga.amodule.license.activity.DriverLicenseActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.lose.activity.LoseActivity;
import com.app.jnga.amodule.lose.activity.LoseDetailsActivity;
import com.app.jnga.amodule.population.activity.PopulationActivity;
import com.app.jnga.amodule.population.activity.PopulationDetailedActivity;
import com.app.jnga.amodule.query.activity.EntryWebActivity;
import com.app.jnga.amodule.query.activity.ExchangeActivity;
import com.app.jnga.amodule.query.activity.HandlingActivity;
import com.app.jnga.amodule.query.activity.PlaceActivity;
import com.app.jnga.amodule.query.activity.PlaceDetailsActivity;
import com.app.jnga.amodule.query.activity.PlaceListActivity;
import com.app.jnga.amodule.query.activity.QueryActivity;
import com.app.jnga.amodule.query.activity.QueryExchangeActivity;
import com.app.jnga.amodule.query.activity.QueryExchangeDetailsActivity;
import com.app.jnga.amodule.query.activity.RepeatNameActivity;
import com.app.jnga.amodule.query.activity.TrafficActivity;
import com.app.jnga.amodule.query.activity.WordActivity;
import com.app.jnga.amodule.recommend.activity.ImmigrationActivity;
import com.app.jnga.amodule.reservation.activity.ReservationWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.Phone;

/** The query hub and the queries it and the app square open. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {
    /** From the app's start, 综合查询 opens the hub, and each tile opens its screen by id. */
    @Test
    public void hubRoutesEachTileById() {
        Phone phone = Steps.home().tap("综合查询");
        assertTop(phone, QueryActivity.class);
        // Each row pairs a tile label with the activity class that must end up on top after
        // tapping it.
        Object[][] routes = {
                {"重名查询", RepeatNameActivity.class}, {"走失人口查询", PopulationDetailedActivity.class},
                {"失物招领", LoseDetailsActivity.class}, {"执法办案查询", HandlingActivity.class},
                {"机动车违法查询", AgainstActivity.class}, {"驾驶证查询", DriveIdActivity.class},
                {"生僻字查询", WordActivity.class}, {"出入境办证进度", EntryWebActivity.class},
                {"高速路况", TrafficActivity.class}, {"办事场所查询", PlaceActivity.class},
                {"公安网站", AgentWebActivity.class}};
        for (Object[] route : routes) {
            phone.tap((String) route[0]);
            // The label is the assertion message, so a failing route names its tile.
            assertEquals((String) route[0], route[1], phone.top().getClass());
            // Going back must land on the hub again, or the next iteration's tap would look for
            // its tile on the wrong screen.
            phone.back();
            assertTop(phone, QueryActivity.class);
        }
        // This tile opens no screen: it only shows a toast and leaves the hub on top.
        phone.tap("户籍证明查询");
        assertEquals("该功能正在研发，敬请期待", phone.toast());
        assertTop(phone, QueryActivity.class);
        // 我的文书 needs a login: without a token it goes through the login gate with start 13.
        phone.tap("我的文书");
        assertTop(phone, LoginActivity.class);
        assertEquals("13", phone.top().getIntent().getStringExtra("start"));
    }

    /** Repeat-name query shows the count the server computes; an unknown name shows its message. */
    @Test
    public void repeatNameQueryShowsCount() {
        Phone phone = Phone.open(RepeatNameActivity.class);
        phone.type("#zet_name", "张伟").tap("#btn_query");
        // The count comes from the server's answer for the name, not from the app.
        assertShows(phone, "重名个数36");
        phone.type("#zet_name", "李娜").tap("#btn_query");
        assertShows(phone, "重名个数21");
        phone.type("#zet_name", "无名氏").tap("#btn_query");
        // A name the server does not know gives a toast that repeats the name typed.
        assertEquals("未查询到姓名为无名氏的人员", phone.toast());
    }

    /** Rare-character query shows the rare characters found, or 无生僻字 and hides the result. */
    @Test
    public void rareCharacterQueryShowsFoundCharacters() {
        Phone phone = Phone.open(WordActivity.class);
        phone.type("#zet_name", "王犇").tap("#btn_query");
        assertShows(phone, "存在生僻字犇");
        phone.type("#zet_name", "张三").tap("#btn_query");
        assertEquals("无生僻字", phone.toast());
        // The result line shown for the previous name must be hidden once a name without rare
        // characters is queried.
        assertFalse(phone.screen().contains("存在生僻字"));
    }

    /** Each web query screen loads its page in the in-app browser. */
    @Test
    public void webQueriesLoadTheirPages() {
        // Columns are the activity class name, the extra's key, the extra's value and the path
        // expected at the end of the shown address. Rows with an empty key and value check the
        // page a screen loads without a usable extra.
        String[][] pages = {
                {EntryWebActivity.class.getName(), "", "", "/eea/apps/progress/index.html>"},
                {HandlingActivity.class.getName(), "", "", "/ZFGK>"},
                {HandlingActivity.class.getName(), "extra_url", "http://example.org/case/list", "/case/list>"},
                {AgentWebActivity.class.getName(), "extra_url", "http://www.jiga.gov.cn/news", "/news>"},
                {ImmigrationActivity.class.getName(), "start", "12", "/z/jininggongan/index.shtml>"},
                {ReservationWebActivity.class.getName(), "start", "0", "/jnshjts.php>"},
                {ReservationWebActivity.class.getName(), "start", "jdyy", "/yc/login.html>"},
                {BusinesserWebActivity.class.getName(), "id", "http://example.org/jg/detail.html", "/jg/detail.html>"}};
        for (String[] page : pages) {
            // The intent is built from the class name so the whole table can be strings.
            Phone phone = Phone.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), page[0]).putExtra(page[1], page[2]));
            String screen = phone.screen();
            // Every page, including those given a full address in an extra, must show the
            // configured jnga.server base after "<网页 ".
            assertTrue(page[0] + " " + page[2] + ":\n" + screen, screen.contains("<网页 " + System.getProperty("jnga.server")));
            // The trailing ">" in column four ties the path to the end of the shown address.
            assertTrue(page[0] + " " + page[2] + ":\n" + screen, screen.contains(page[3]));
        }
    }

    /** Highway traffic shows page 1, load-more appends page 2 (12 items), refresh goes back to page 1. */
    @Test
    public void trafficLoadsMorePagesAndRefreshes() {
        Phone phone = Phone.open(TrafficActivity.class);
        assertShows(phone, "京台高速济南段施工", "京台高速泰安段拥堵");
        // This item is on page 2, so it must be absent until load-more.
        assertFalse(phone.screen().contains("济南东服务区暂停加油"));
        phone.step("more");
        assertShows(phone, "青兰高速事故处理完毕", "济南东服务区暂停加油", "京台高速济南段施工");
        phone.step("more");
        String screen = phone.screen();
        // The first and last index are equal only if the item appears once, so a load-more past
        // the last page must not append page 2 again.
        assertEquals(screen, screen.indexOf("济南东服务区暂停加油"), screen.lastIndexOf("济南东服务区暂停加油"));
        phone.step("pull");
        assertShows(phone, "京台高速济南段施工");
        // A pull returns to page 1 and drops the rows that load-more added.
        assertFalse(phone.screen().contains("济南东服务区暂停加油"));
    }

    /** After the first page was lost to the network a pull loads it; a page lost on load-more comes with the next one. */
    @Test
    public void trafficPagesLostToTheNetwork() {
        // The opening load fails inside offline, so the list starts without page 1.
        Phone phone = offline(() -> Phone.open(TrafficActivity.class));
        phone.step("pull");
        assertShows(phone, "京台高速济南段施工");
        // A load-more lost to the network must not advance the page: the next load-more fetches
        // the same page 2.
        offline(() -> phone.step("more"));
        phone.step("more");
        assertShows(phone, "济南东服务区暂停加油");
    }

    /** Categories → counties (only for 派出所) → name, address and phone. */
    @Test
    public void officeDirectoryInThreeSteps() {
        Phone phone = Phone.open(PlaceActivity.class);
        assertShows(phone, "派出所", "出入境接待大厅", "车管所");
        phone.tap("派出所");
        assertTop(phone, PlaceListActivity.class);
        // Tapping 派出所 leads to a county list before any office is shown.
        assertShows(phone, "历下区", "市中区", "槐荫区");
        phone.tap("历下区");
        assertTop(phone, PlaceDetailsActivity.class);
        assertShows(phone, "泉城路派出所", "历下区泉城路100号", "0531-81000001", "燕山派出所");
        // This station belongs to another county, so only 历下区's stations are listed.
        assertFalse(phone.screen().contains("大观园派出所"));
        phone.back().back();
        // 车管所 skips the county step and opens the details directly.
        phone.tap("车管所");
        assertTop(phone, PlaceDetailsActivity.class);
        assertShows(phone, "市车管所", "天桥区二环北路66号", "东城车管分所", "0531-83000002");
    }

    /** Acceptance password → audit result → payout form → 提交成功, once per code; the checks on the way. */
    @Test
    public void awardReportQueryDetailsAndPayout() {
        Phone phone = Phone.open(QueryExchangeActivity.class);
        // An empty acceptance password is rejected before any request.
        phone.tap("#btn_submit");
        assertEquals("请输入受理密码", phone.toast());
        phone.type("#zke_number", "JB2026002").tap("#btn_submit");
        // A code whose report was not approved shows the refusal and opens no details; back()
        // leaves it before the approved code is tried.
        assertShows(phone, "您的举报未被审核采纳或者未达到奖励标准");
        phone.back();
        phone.type("#zke_number", "JB2026001").tap("#btn_submit");
        assertTop(phone, QueryExchangeDetailsActivity.class);
        assertShows(phone, "JB2026001", "经核实，您的举报线索属实，给予奖励200元。");
        phone.tap("去兑奖");
        assertTop(phone, ExchangeActivity.class);
        // The acceptance code travels on to the payout form.
        assertShows(phone, "JB2026001");
        phone.tap("#txt_data").choose("手机话费充值");
        phone.type("#zke_phone", "13900000000").tap("#btn_submit");
        assertEquals("提交成功", phone.toast());
        phone.tap("#btn_submit");
        // A second submission for the same code is refused, so a payout goes through once per
        // code.
        assertEquals("奖励信息已提交,请勿重复提交", phone.toast());
    }

    /** The payout form sends only after a way is picked; an unapproved code gets the server's refusal. */
    @Test
    public void payoutNeedsWayAndApprovedReport() {
        Phone phone = Phone.open(ExchangeActivity.class);
        phone.type("#zke_pass", "JB2026002").tap("#btn_submit");
        // With no payout way picked, submit does nothing and no toast appears.
        assertEquals(null, phone.toast());
        phone.tap("#txt_data").choose("银行转账");
        // Choosing bank transfer reveals the bank fields that the next line fills.
        assertShows(phone, "银行转账", "开户银行", "银行卡号");
        phone.type("#zke_name", "张三").type("#zke_bank", "工商银行").type("#zke_number", "6222000011112222");
        phone.tap("#btn_submit");
        // Only the start of the server's refusal is checked.
        assertTrue(phone.toast(), phone.toast().startsWith("您的举报未被审核采纳"));
    }

    /** Missing persons: page 1 of 10, load-more adds the 11th, a name search, the empty state. */
    @Test
    public void missingPersonsSearchPagingAndEmptyState() {
        Phone phone = Phone.open(PopulationDetailedActivity.class);
        assertShows(phone, "刘大爷", "性别:男", "郑小军");
        // The 11th person is on page 2.
        assertFalse(phone.screen().contains("冯大娘"));
        phone.step("more");
        assertShows(phone, "刘大爷", "冯大娘");
        phone.tap("#btn_submit");
        // An empty name is rejected before any search.
        assertEquals("请输入查询姓名", phone.toast());
        phone.type("#zed_clear", "陈小妹").tap("#btn_submit");
        assertShows(phone, "陈小妹", "趵突泉");
        // A name search replaces the paged list instead of adding to it.
        assertFalse(phone.screen().contains("刘大爷"));
        phone.type("#zed_clear", "无此人").tap("#btn_submit");
        // A name matching no one shows the empty-state text in the list.
        assertShows(phone, "没有您查询的相关记录");
    }

    /** The registration form wants 男 or 女 before it opens the search for the name entered. */
    @Test
    public void missingPersonFormChecksSex() {
        Phone phone = Phone.open(PopulationActivity.class);
        phone.type("#zke_name", "刘大爷").type("#zke_sex", "老人").tap("#btn_submit");
        // Any sex other than 男 or 女 stops the form, which stays on top.
        assertEquals("性别请填写男或者女", phone.toast());
        assertTop(phone, PopulationActivity.class);
        phone.type("#zke_sex", "男").tap("#btn_submit");
        assertTop(phone, PopulationDetailedActivity.class);
        assertShows(phone, "刘大爷");
        // The search opened by the form is filtered by the name entered, so other people are left
        // out.
        assertFalse(phone.screen(), phone.screen().contains("陈小妹"));
    }

    /** Type, plate and engine number → the violations of that car; each check on the way. */
    @Test
    public void vehicleViolationsQuery() {
        Phone phone = Phone.open(AgainstActivity.class);
        phone.tap("#btn_query");
        // Checks run in order: type, then plate, then engine number, then plate format.
        assertEquals("请选择车辆类型", phone.toast());
        phone.tap("#txt_type");
        assertShows(phone, "小型汽车", "大型汽车");
        phone.choose("小型汽车").tap("#btn_query");
        assertEquals("请填写车牌号", phone.toast());
        phone.type("#zed_plate", "1234").tap("#btn_query");
        assertEquals("请填写发动机号", phone.toast());
        phone.type("#zed_engine", "3210").tap("#btn_query");
        // The four-digit plate is reported as wrong only once every field is filled.
        assertEquals("请填写正确的车牌号", phone.toast());
        phone.type("#zed_plate", "12345").type("#zed_engine", "9999").tap("#btn_query");
        // The plate and engine pair must match the server's record; a wrong engine number finds
        // nothing and leaves the form on top.
        assertEquals("未查询到该车辆信息,请核对车牌号和发动机号", phone.toast());
        assertTop(phone, AgainstActivity.class);
        // Only the engine number changes; the plate 12345 typed earlier stays.
        phone.type("#zed_engine", "3210").tap("#btn_query");
        assertTop(phone, DriverLicenseActivity.class);
        // The violations of that car include a fine amount of 150.
        assertShows(phone, "闯红灯", "经十路与历山路路口", "超速行驶", "150");
    }

    /** The letter after 鲁 is picked (A–Z) and goes into the plate queried. */
    @Test
    public void vehicleViolationsPlateLetter() {
        Phone phone = Phone.open(AgainstActivity.class).tap("#txt_type").choose("小型汽车");
        phone.type("#zed_plate", "12345").type("#zed_engine", "3210");
        phone.tap("#btn_plate").choose("B").tap("#btn_query");
        // Same digits and engine number as the match below, but letter B finds nothing, so the
        // picked letter is part of the plate sent.
        assertEquals("未查询到该车辆信息,请核对车牌号和发动机号", phone.toast());
        phone.tap("#btn_plate").choose("A").tap("#btn_query");
        assertTop(phone, DriverLicenseActivity.class);
    }

    /** Licence number (ID-card rule) and file number → the licence's records; each check on the way. */
    @Test
    public void drivingLicenceRecordQuery() {
        Phone phone = Phone.open(DriveIdActivity.class);
        phone.tap("#btn_submit");
        // Checks run in order: licence number, file number, licence format, then the server's
        // match.
        assertEquals("请输入驾驶证号", phone.toast());
        // 17 digits, one short of an ID-card number; the length is caught only once the file
        // number is filled too.
        phone.type("#zke_drive_id", "37010219900101123").tap("#btn_submit");
        assertEquals("请输入档案编号", phone.toast());
        phone.type("#zke_archives_id", "370100123456").tap("#btn_submit");
        assertEquals("请输入正确的驾驶证号", phone.toast());
        phone.type("#zke_drive_id", "370102199001011234").type("#zke_archives_id", "370100000000").tap("#btn_submit");
        // A valid licence number with the wrong file number is refused by the match check.
        assertEquals("驾驶证号与档案编号不匹配", phone.toast());
        phone.type("#zke_archives_id", "370100123456").tap("#btn_submit");
        assertTop(phone, DriveDetailsActivity.class);
        // The details screen shows the licence number with its records and their times.
        assertShows(phone, "370102199001011234", "违法停车", "泉城路", "不按规定车道行驶", "2026-08-12 09:30:00");
    }

    /** Lost and found: the form opens the search; page 1 of 10, load-more, a search, the empty state. */
    @Test
    public void lostAndFoundSearchPagingAndEmptyState() {
        Phone phone = Phone.open(LoseActivity.class);
        phone.type("#zke_name", "钱包").tap("#btn_submit");
        // The form's word opens the search screen with its list.
        assertTop(phone, LoseDetailsActivity.class);
        assertShows(phone, "黑色钱包", "笔记本电脑");
        // This item is on page 2 of the list.
        assertFalse(phone.screen().contains("耳机"));
        phone.step("more");
        assertShows(phone, "黑色钱包", "自行车", "耳机");
        phone.type("#zed_clear", "钱包").tap("#btn_submit");
        // Searching the same word lists the matching item's finder and place.
        assertShows(phone, "李明", "泉城广场");
        // Items that do not match the word are left out of the search result.
        assertFalse(phone.screen().contains("王丽"));
        phone.type("#zed_clear", "飞机").tap("#btn_submit");
        // A word matching nothing shows the empty-state text.
        assertShows(phone, "没有您查询的相关记录");
    }
}

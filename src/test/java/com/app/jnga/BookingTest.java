package com.app.jnga;

import static com.app.jnga.Steps.assertShows;
import static com.app.jnga.Steps.assertTop;
import static com.app.jnga.Steps.call;
import static com.app.jnga.Steps.login;
import static com.app.jnga.Steps.offline;
import static com.app.jnga.Steps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;

import com.app.jnga.amodule.personal.activity.AppointmentActivity;
import com.app.jnga.amodule.personal.activity.AppointmentDetailsActivity;
import com.app.jnga.amodule.personal.activity.MyAppointmentActivity;
import com.app.jnga.amodule.personal.activity.MyAppointmentDetailsActivity;
import com.app.jnga.amodule.reservation.activity.ReservationActivity;
import com.app.jnga.amodule.reservation.activity.ReservationDetailedActivity;
import com.app.jnga.amodule.reservation.activity.ReservationDetailedsActivity;
import com.app.jnga.amodule.reservation.activity.ReservationWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import stub.Phone;

/** The booking menu, the household and business booking forms, my bookings, my household appointments. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Added to the clock value so two accounts made within the same microsecond still get
     * different numbers.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();
    private String userId;

    /** A fresh account (the server is shared by all tests of the run), so each test sees only its own records. */
    private String newUser() {
        // The modulo keeps the suffix to seven digits and %07d pads it, so the number always has
        // 11 digits: 123456789012 + 1 gives 6789013, so "13916789013".
        String phone = String.format("1391%07d", (System.nanoTime() / 1000 + NEXT.incrementAndGet()) % 10000000);
        // Kept for the direct server calls below, which take the user id rather than a login.
        userId = Steps.register(phone, "123456");
        return phone;
    }

    private static String day(int fromToday) {
        // The long literal keeps the product from overflowing int: 86400000 × 25 already exceeds
        // 2147483647. The result has the same "yyyy-MM-dd" shape the screens and server records
        // show.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L * fromToday));
    }

    /** Opens the form's date picker, sets the day so many days from today and confirms. */
    private static void pickDate(Phone p, int fromToday) {
        p.tap("#txt_date");
        Calendar c = Calendar.getInstance();
        // Calendar rolls the month and year over, and its zero-based MONTH is what updateDate
        // expects.
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        ((DatePickerDialog) p.dialog()).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        p.choose("OK");
    }

    /**
     * Opens the field's list and chooses one item from it.
     */
    private static void pick(Phone p, String field, String item) {
        p.tap(field).choose(item);
    }

    /** The login gate (start 0) leads to the menu, which routes to web bookings and both forms; 取消 of a form's notice closes it. */
    @Test
    public void menuRoutesToWebBookingsAndForms() {
        Phone p = login("0", newUser());
        assertTop(p, ReservationActivity.class, "禁毒预约");
        p.tap("出入境预约");
        assertTop(p, ReservationWebActivity.class);
        p.back().tap("户政预约");
        assertTop(p, ReservationDetailedActivity.class);
        p.back().tap("治安审批预约");
        assertTop(p, ReservationDetailedsActivity.class, "请按预约时间携带本人身份证件");
        // 取消 on the notice leaves the form, unlike 好的, which keeps it.
        p.choose("取消");
        assertTop(p, ReservationActivity.class);
    }

    /** A logged-in person fills the household form from the menu and the server books it. */
    @Test
    public void householdBookingIsMade() {
        Phone p = login("0", newUser()).tap("户政预约");
        // Parents are picked before their children: category before business, office before police
        // station.
        pick(p, "#txt_business_main", "户口迁移");
        pick(p, "#txt_business", "迁出登记");
        pick(p, "#txt_office", "市中分局");
        pick(p, "#txt_police", "大观园派出所");
        pickDate(p, 1);
        pick(p, "#txt_time", "14:00-15:00");
        p.tap("#btn_start");
        assertShows(p, "恭喜您,预约成功!");
        p.tap("#image_finish");
        assertFalse(p.screen(), p.screen().contains("预约成功"));
    }

    /** Each empty choice is named in field order, pickers need their parent, and the server's error is shown. */
    @Test
    public void householdFormChecksAndServerError() {
        // Opened without logging in, so a complete form reaches the server and gets its login
        // message.
        Phone p = Phone.open(ReservationDetailedActivity.class, "id", "hzyy", "name", "户政预约");
        p.tap("#btn_start");
        assertEquals("请选择部门", p.toast());
        p.tap("#txt_police");
        assertEquals("请先选择部门", p.toast());
        p.tap("#txt_business");
        assertEquals("请先选择业务大类", p.toast());
        pick(p, "#txt_business_main", "身份证");
        pick(p, "#txt_business", "首次申领");
        pick(p, "#txt_office", "历下分局");
        // Today is an accepted date on this form.
        pickDate(p, 0);
        pick(p, "#txt_time", "09:00-10:00");
        p.tap("#btn_start");
        // With only the police station still empty, the expected message is again 请选择部门.
        assertEquals("请选择部门", p.toast());
        pick(p, "#txt_police", "燕山派出所");
        p.tap("#btn_start");
        assertEquals("登录已失效,请重新登录", p.toast());
        assertFalse(p.screen(), p.screen().contains("预约成功"));
    }

    /** Login start 8 opens the traffic booking; 好的 keeps the form; a date past the slot's limit is refused, then it is booked. */
    @Test
    public void businessBookingIsMade() {
        // Start 8 skips the menu and opens the traffic booking form with its notice.
        Phone p = login("8", newUser());
        assertTop(p, ReservationDetailedsActivity.class, "请携带本人身份证及驾驶证原件");
        p.choose("好的");
        assertTop(p, ReservationDetailedsActivity.class);
        assertFalse(p.top().isFinishing());
        pick(p, "#txt_office", "交警支队二大队");
        pick(p, "#txt_police", "事故处理窗口");
        pick(p, "#txt_time", "09:00-12:00");
        pick(p, "#txt_business", "事故处理");
        // Six days ahead is past the five-day limit; the two days picked next is inside it.
        pickDate(p, 6);
        p.tap("#btn_start");
        assertEquals("只能预约5天内的日期", p.toast());
        pickDate(p, 2);
        p.tap("#btn_start");
        assertShows(p, "正在预约!");
        String list = call("/jnga/appService/onlinebooking/bookingmanage/onlineBookingRecord/wrapMyBookingList", "userId", userId);
        // The record stores the date and the slot in one field, as "yyyy-MM-dd 09:00-12:00".
        assertTrue(list, list.contains("\"bookDate\":\"" + day(2) + " 09:00-12:00\"") && list.contains("事故处理窗口"));
    }

    /** Checks in field order, unit and slot pickers need their parent, a new office clears them, no login → server's message. */
    @Test
    public void businessFormChecksAndServerError() {
        // Not logged in, so the last submit gets the server's 请先登录.
        Phone p = Phone.open(ReservationDetailedsActivity.class, "id", "cgyy", "name", "车管预约");
        p.choose("好的");
        p.tap("#btn_start");
        assertEquals("请选择部门", p.toast());
        p.tap("#txt_police");
        assertEquals("请先选择部门", p.toast());
        pick(p, "#txt_office", "车管所");
        p.tap("#txt_time");
        assertEquals("请先选择单位", p.toast());
        p.tap("#btn_start");
        assertEquals("请选择单位", p.toast());
        pick(p, "#txt_police", "机动车登记大厅");
        pick(p, "#txt_time", "09:00-11:30");
        // Picking the same office again still clears the unit and the slot.
        pick(p, "#txt_office", "车管所");
        assertFalse(p.screen(), p.screen().contains("机动车登记大厅") || p.screen().contains("09:00-11:30"));
        pick(p, "#txt_police", "驾驶证业务大厅");
        p.tap("#btn_start");
        assertEquals("请选择时间", p.toast());
        pickDate(p, 0);
        p.tap("#btn_start");
        assertEquals("请选择时间段", p.toast());
        pick(p, "#txt_time", "14:00-17:00");
        p.tap("#btn_start");
        assertEquals("请选择业务类型", p.toast());
        pick(p, "#txt_business", "驾驶证换证");
        p.tap("#btn_start");
        assertEquals("请先登录", p.toast());
    }

    /** With the connection lost: a failed booking submit says so; after a failed detail load the office field loads it again. */
    @Test
    public void formsAfterNetworkFailure() {
        Phone p = Phone.open(ReservationDetailedActivity.class, "id", "hzyy", "name", "户政预约");
        pick(p, "#txt_business_main", "身份证");
        pick(p, "#txt_business", "首次申领");
        pick(p, "#txt_office", "历下分局");
        pick(p, "#txt_police", "燕山派出所");
        pickDate(p, 1);
        pick(p, "#txt_time", "09:00-10:00");
        // Only the submit runs offline, so the form's own lists load normally.
        offline(() -> p.tap("#btn_start"));
        assertEquals("网络问题,请稍后再试!", p.toast());

        // The screen opens offline, so its detail load fails.
        Phone business = offline(() -> Phone.open(ReservationDetailedsActivity.class, "id", "cgyy", "name", "车管预约"));
        // This tap only reloads the details; the pick after it can then choose an office.
        business.tap("#txt_office");
        pick(business, "#txt_office", "车管所");
        assertShows(business, "车管所");
    }

    /**
     * Books n records for tomorrow. Only the last uses t2, so the tests can find it as the one
     * 14:00-17:00 row.
     */
    private void book(int n) {
        for (int i = 0; i < n; i++) {
            call("/jnga/appService/onlinebooking/bookingmanage/onlineBookingRecord/wrapsave", "user_id", userId, "depart_id", "d1",
                    "business_id", "b_jgyy", "book_depart_time_id", i == n - 1 ? "t2" : "t1", "book_date", day(1), "func_classification", "jg01");
        }
    }

    /** Login gate 2 → my bookings, ten a page and more on load-more; a row opens its detail, which cancels it. */
    @Test
    public void myBookingsPageAndCancel() {
        String phone = newUser();
        // Eleven is one more than the page size, so load-more adds exactly one row.
        book(11);
        Phone p = login("2", phone);
        assertTop(p, AppointmentActivity.class);
        assertEquals(10, rows(p, R.id.recycler_appointment));
        p.step("more");
        assertEquals(11, rows(p, R.id.recycler_appointment));
        p.tap("预约时间:" + day(1) + " 14:00-17:00");
        assertTop(p, AppointmentDetailsActivity.class, "业务类型:违法处理", "预约分局:交警支队一大队", "申请人：李四",
                "身份证号：37010*********1234", "办理状态:正在预约");
        p.tap("#btn_cancel");
        assertEquals("取消预约成功", p.toast());
        assertTop(p, AppointmentActivity.class);
        // The pull reloads the list so the cancelled row shows its new status.
        p.step("pull");
        assertShows(p, "取消预约");
        p.tap("取消预约");
        // A cancelled booking shows the status but no longer offers the [取消预约] action.
        assertTrue(p.screen(), p.screen().contains("办理状态:取消预约") && !p.screen().contains("[取消预约]"));
    }

    /** A stale row's cancel shows the server's refusal; a long press offers 删除, which removes the booking. */
    @Test
    public void myBookingsStaleCancelAndDelete() {
        String phone = newUser();
        book(2);
        Phone p = login("2", phone);
        String row = "预约时间:" + day(1) + " 14:00-17:00";
        p.tap(row).tap("#btn_cancel");
        // The list was not reloaded after the first cancel, so the same row opens again and the
        // server refuses it.
        p.tap(row).tap("#btn_cancel");
        assertEquals("该预约无法取消", p.toast());
        assertTop(p, AppointmentDetailsActivity.class);
        p.back().hold(row).tap("删除");
        assertEquals("删除成功", p.toast());
        // Two were booked and one deleted.
        assertEquals(1, rows(p, R.id.recycler_appointment));
        assertFalse(p.screen(), p.screen().contains(row));
    }

    /** Deleting a booking after load more shows the first page again, not the later page alone. */
    @Test
    public void myBookingsDeleteAfterLoadMore() {
        String phone = newUser();
        book(11);
        Phone p = login("2", phone);
        p.step("more");
        p.hold("预约时间:" + day(1) + " 14:00-17:00").tap("删除");
        assertEquals("删除成功", p.toast());
        // Ten remain after the delete, which is exactly the first page; the later page alone would
        // hold at most one row.
        assertEquals(10, rows(p, R.id.recycler_appointment));
    }

    /** 我的登记 (login gate 12) → 我的预约: none yet → 暂无预约; with two, each row opens its detail. */
    @Test
    public void myHouseholdAppointments() {
        Phone p = login("12", newUser());
        p.tap("#zky_appointments");
        assertEquals("暂无预约", p.toast());
        p.back();
        // The app's stored token is used so these direct calls book for the logged-in account.
        String token = Steps.pref("token");
        call("/api/appoint/appoint", "token", token, "fstation", "ps1", "fbusi", "bs1", "fdate", day(1), "fperiod", "pd1");
        call("/api/appoint/appoint", "token", token, "fstation", "ps3", "fbusi", "bs4", "fdate", day(3), "fperiod", "pd3");
        p.tap("#zky_appointments");
        assertTop(p, MyAppointmentActivity.class);
        assertEquals(2, rows(p, R.id.zry_view));
        // Only the second booking is checked below, the one dated three days ahead.
        p.tap("预约业务:  补领换领");
        assertTop(p, MyAppointmentDetailsActivity.class, "预约派出所: 大观园派出所", "预约日期: " + day(3),
                "预约时间段: 14:00-15:00", "办理情况: 待受理");
    }
}

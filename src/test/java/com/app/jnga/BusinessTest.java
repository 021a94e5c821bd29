/*
 * Robolectric tests drive the business hub, guides, household hub, consultation, complaint and
 * police-news screens through the stub Phone and check what each screen shows, which toast it
 * raises or which activity is on top. Most tests log in via Steps.login with a numeric start code
 * and the SEED account; others open an activity directly with Phone.open and no session. Calls
 * chain because tap, back, type and choose return a Phone for the next step. One test keeps two
 * Phone handles, so records sent from one form appear on a hub opened earlier, and Steps.offline
 * runs a step with the connection down so later steps can check recovery.
 */
package com.app.jnga;

import static com.app.jnga.Steps.SEED;
import static com.app.jnga.Steps.assertShows;
import static com.app.jnga.Steps.assertTop;
import static com.app.jnga.Steps.home;
import static com.app.jnga.Steps.login;
import static com.app.jnga.Steps.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.app.jnga.amodule.actguide.activity.ActGuideActivity;
import com.app.jnga.amodule.actguide.activity.ActGuideDetailsActivity;
import com.app.jnga.amodule.actguide.activity.ActGuideListActivity;
import com.app.jnga.amodule.business.activity.BusinessActivity;
import com.app.jnga.amodule.business.activity.TextBusinessActivity;
import com.app.jnga.amodule.businesshandle.activity.BusinessDetailedActivity;
import com.app.jnga.amodule.businesshandle.activity.BusinessMainActivity;
import com.app.jnga.amodule.businesshandle.activity.BusinessWebActivity;
import com.app.jnga.amodule.businesshandle.activity.HighSpeedActivity;
import com.app.jnga.amodule.businesshandle.activity.NetBusinessOfficeActivity;
import com.app.jnga.amodule.businesshandle.activity.TrafficBusinessActivity;
import com.app.jnga.amodule.complaint.activity.CommentActivity;
import com.app.jnga.amodule.complaint.activity.ComplaintActivity;
import com.app.jnga.amodule.consultation.activity.ConsultationDetailsActivity;
import com.app.jnga.amodule.consultation.activity.PoliceInfoActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.move.activity.MoveCarInfoActivity;
import com.app.jnga.amodule.personal.activity.MyAppointmentActivity;
import com.app.jnga.amodule.personal.activity.MyBusinessActivity;
import com.app.jnga.amodule.personal.activity.MyTemporaryActivity;
import com.app.jnga.amodule.personal.activity.RegistrationActivity;
import com.app.jnga.amodule.personal.activity.ResidenceConsultationActivity;
import com.app.jnga.amodule.personal.activity.ResidenceConsultationDetailsActivity;
import com.app.jnga.amodule.remindcarwindow.activity.RemindCarWindowCloseInfoActivity;
import com.app.jnga.amodule.square.activity.AppSquareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Phone;

/** Business hub, guides, my business, household hub, consultation, complaints, police news. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {
    /** Login gate 10 opens the hub; each tile goes to its screen or page. */
    @Test
    public void businessHubRoutesEachTile() {
        Phone phone = login("10", SEED);
        // Expected web-page text begins with this marker and the server base from the jnga.server
        // property, so the URLs checked below follow whatever server the run is pointed at.
        String page = "<网页 " + System.getProperty("jnga.server");
        assertTop(phone, BusinessMainActivity.class, "业务办理", "出入境业务", "交通违章", "占道施工申报", "交通管理指南");
        // The check ends at uuid=, so whatever value follows it does not affect the assertion.
        assertTop(phone.tap("户政业务"), BusinessWebActivity.class, "户政", page + "/api/business/Index?fcard=370102199001011234&uuid=");
        assertTop(phone.back().tap("出入境业务"), BusinessDetailedActivity.class, "出国/往来港澳台湾证件申请");
        // Only the path end is checked here; the next line checks the full server prefix for a
        // sibling entry.
        assertTop(phone.tap("出国/往来港澳台湾证件申请"), BusinessWebActivity.class, "出入境", "/fjnshjts.php>");
        assertTop(phone.back().tap("双向速递港澳旅游再次签注申请"), BusinessWebActivity.class, page + "/gasqxz.php>");
        // Two backs leave the web page and the detail list so the tap lands on the hub again.
        assertTop(phone.back().back().tap("交通违章"), TrafficBusinessActivity.class, "机动车违法查询", "驾驶证记分查询");
        assertTop(phone.back().tap("网警业务"), NetBusinessOfficeActivity.class, "济南网警");
        assertTop(phone.back().tap("占道施工申报"), HighSpeedActivity.class, "高速公路占道施工审批申报");
        assertTop(phone.back().tap("交通管理指南"), ActGuideListActivity.class, "机动车年检", "交通事故快处");
    }

    /** The permit form reports the first empty field, then saveAudit succeeds and the form closes. */
    @Test
    public void highwayPermitChecksFieldsThenSubmits() {
        Phone phone = login("10", SEED).tap("占道施工申报");
        assertTop(phone, HighSpeedActivity.class, "13800000000");
        // Each submit with a blank field toasts the first empty one in form order, so the fields
        // are filled one step at a time.
        assertEquals("请填写申请单位", phone.tap("提交").toast());
        phone.type("#zke_name", "济南路桥公司");
        assertEquals("请填写单位负责人", phone.tap("提交").toast());
        phone.type("#zke_personal", "李四").type("#edit_content", "夜间占用应急车道");
        // The person and content are filled, but the reason is still empty, so its label is the
        // toast.
        assertEquals("申请理由", phone.tap("提交").toast());
        phone.type("#zke_reason", "路面维修").type("#zke_address", "京台高速K400");
        assertEquals("施工时间", phone.tap("提交").toast());
        // Confirming the picker without changing it keeps the dialog's default day, which must
        // still fill the field.
        phone.tap("#txt_date").choose("OK");
        assertNotEquals("", ((android.widget.TextView) phone.top().findViewById(R.id.txt_date)).getText().toString());
        phone.tap("提交");
        assertEquals("申报成功请到个人中心查看", phone.toast());
        // A successful save finishes the form, leaving the hub on top.
        assertTop(phone, BusinessMainActivity.class);
    }

    /** Category grid → guide list → guide details; the right icon asks a question (type 4). */
    @Test
    public void guideListDetailsAndEnquiry() {
        // Opened directly with no login step, so the guides load without a session.
        Phone phone = Phone.open(ActGuideActivity.class);
        assertTop(phone, ActGuideActivity.class, "户政业务", "出入境业务", "交管业务");
        assertTop(phone.tap("户政业务"), ActGuideListActivity.class, "户口迁入", "身份证补领");
        assertTop(phone.tap("身份证补领"), ActGuideDetailsActivity.class, "居民身份证补领", "身份证遗失或损坏", "户口簿",
                "采集照片、缴费、领证", "20个工作日", "20元", "任一派出所");
        assertTop(phone.tap("#toolbar_btn_right"), ComplaintActivity.class, "我要咨询");
        // Leaving the enquiry form by back asks for confirmation, and only after 确定 is the list on
        // top again.
        phone.back().tap("确定");
        assertTop(phone, ActGuideListActivity.class);
    }

    /** Details without a guide close with a toast; an unknown category shows the server's message. */
    @Test
    public void guideErrors() {
        Phone phone = Phone.open(ActGuideDetailsActivity.class);
        assertEquals("数据传递错误!", phone.toast());
        // The details screen finishes itself, so no activity is left on top.
        assertEquals(null, phone.top());
        // Reassigning the variable starts a fresh screen for the second case.
        phone = Phone.open(ActGuideListActivity.class, "id", "nosuch", "name", "无此分类");
        assertEquals("未找到该分类", phone.toast());
    }

    /** 我的业务 behind login gate 1 → my move-car and window records; BusinessActivity's four tabs. */
    @Test
    public void myBusinessGateAndRecords() {
        // Without a session 我的业务 routes to the login screen first.
        Phone phone = home().tap("我的").tap("我的业务");
        assertTop(phone, LoginActivity.class);
        // Logging in on the same phone continues to the screen that was asked for.
        login(phone);
        assertTop(phone, TextBusinessActivity.class, "我的挪车", "我的车窗未关提醒");
        assertTop(phone.tap("我的挪车"), MoveCarInfoActivity.class, "移车服务列表");
        assertTop(phone.back().tap("我的车窗未关提醒"), RemindCarWindowCloseInfoActivity.class, "车窗未关提醒列表");
        // From the home tab the same label reaches the tabbed BusinessActivity rather than the
        // record list above.
        assertTop(phone.back().back().tap("首页").tap("我的业务"), BusinessActivity.class, "全部", "待处理", "办理中", "已完成", "出生登记办理");
        assertTop(phone.tap("已完成"), BusinessActivity.class, "申请人:张三");
    }

    /** Household hub behind gate 12; each tab of my business loads its own list; saved business; appointments. */
    @Test
    public void householdHubPages() {
        Phone phone = login("12", SEED);
        assertTop(phone, RegistrationActivity.class, "我的业务", "暂存业务", "我的咨询", "我的预约");
        // The tabs map to list ids: the default and 办理中 both request id=1, 已办结 requests id=2.
        assertTop(phone.tap("我的业务"), MyBusinessActivity.class, "/api/business/MyList?id=1&fcard=370102199001011234");
        assertTop(phone.tap("已办结"), MyBusinessActivity.class, "/api/business/MyList?id=2&fcard=370102199001011234");
        // Switching back must request id=1 again; the check stops at the following parameter.
        assertTop(phone.tap("办理中"), MyBusinessActivity.class, "/api/business/MyList?id=1&");
        assertTop(phone.back().tap("暂存业务"), MyTemporaryActivity.class, "/api/business/MyListt?fcard=370102199001011234");
        assertTop(phone.back().tap("我的预约"), MyAppointmentActivity.class, "我的预约");
    }

    /** The consultation form's checks, two consultations sent, then listed under 我的咨询 with details. */
    @Test
    public void consultationFormAndMyConsultations() {
        // The hub is kept so 我的咨询 can be opened after the consultations are sent from a separate
        // phone under the same session.
        Phone hub = login("12", SEED);
        Phone phone = Phone.open(AppSquareActivity.class).tap("户政在线咨询");
        // The station picker refuses to open before an office is chosen.
        assertEquals("请先选择分局", phone.tap("#txt_police").toast());
        assertEquals("请选择分局", phone.tap("提交").toast());
        phone.tap("#txt_office").choose("历下分局").tap("#txt_police").choose("泉城路派出所");
        phone.type("#zke_address", "户口迁移咨询");
        // The topic is filled, but the content is still empty, so this is the next check.
        assertEquals("请输入内容", phone.tap("提交").toast());
        phone.type("#edit_content", "外地户口迁入需要哪些材料").tap("提交");
        assertEquals("提交成功，请到户政我的咨询下查看", phone.toast());
        // After a submit the square is on top, so tapping the tile again opens a fresh form.
        phone.tap("户政在线咨询").tap("#txt_office").choose("市中分局").tap("#txt_police").choose("大观园派出所");
        phone.type("#zke_address", "身份证补办").type("#edit_content", "身份证丢失怎么补办").tap("提交");
        // The second submit also succeeds and closes the form.
        assertTop(phone, AppSquareActivity.class);

        // Both consultations sent above must be listed for the account; their order is not
        // checked.
        assertTop(hub.tap("我的咨询"), ResidenceConsultationActivity.class, "咨询主题: 户口迁移咨询", "咨询主题: 身份证补办", "咨询人姓名: 张三");
        assertTop(hub.tap("咨询主题: 身份证补办"), ResidenceConsultationDetailsActivity.class,
                "咨询派出所: 大观园派出所", "咨询内容: 身份证丢失怎么补办");
    }

    /** Without a login the server refuses the consultation and the form stays. */
    @Test
    public void consultationWithoutLoginShowsServerMessage() {
        // No login happens in this test, so the form submits without a session.
        Phone phone = Phone.open(com.app.jnga.amodule.complaint.activity.ConsultationActivity.class);
        phone.tap("#txt_office").choose("历下分局").tap("#txt_police").choose("燕山派出所");
        phone.type("#edit_content", "咨询落户").tap("提交");
        assertEquals("登录已失效,请重新登录", phone.toast());
        // On the server's refusal the form stays open instead of finishing.
        assertTop(phone, com.app.jnga.amodule.complaint.activity.ConsultationActivity.class);
    }

    /** Complaint forms by type and the comment form check their fields, submit, and show in my complaints (gate 3). */
    @Test
    public void complaintsCommentAndMyComplaints() {
        // The login stores the session that the forms on the square submit under; its returned
        // phone is not used.
        login("15", SEED);
        Phone phone = Phone.open(AppSquareActivity.class);
        // The complaint form opens prefilled with the account's name and phone.
        assertTop(phone.tap("我要投诉"), ComplaintActivity.class, "我要投诉", "张三", "13800000000");
        assertEquals("请输入内容", phone.tap("提交").toast());
        phone.type("#edit_phone", "12345").type("#edit_content", "窗口排队太久");
        // Five digits fail the phone format check, which runs only once content is present.
        assertEquals("请输入正确的联系电话", phone.tap("提交").toast());
        phone.type("#edit_phone", "13800000000").tap("提交");
        assertEquals("提交成功", phone.toast());
        assertTop(phone.tap("局长信箱"), ComplaintActivity.class, "局长信箱");
        // The name is cleared so the name check can be reached.
        phone.type("#edit_name", "");
        assertEquals("请输入姓名", phone.tap("提交").toast());
        phone.type("#edit_name", "张三").type("#edit_content", "建议增设夜间窗口").tap("提交");
        // After the mailbox submit the form closes back to the square.
        assertTop(phone, AppSquareActivity.class);

        assertTop(phone.tap("我要评警"), CommentActivity.class, "满意", "不满意");
        assertEquals("请输入被评价的民警或单位", phone.tap("提交").toast());
        phone.type("#edit_police", "泉城路派出所");
        assertEquals("请选择评价", phone.tap("提交").toast());
        // Choosing 满意 passes the rating check, and the empty content is reported next.
        assertEquals("请输入评价内容", phone.tap("满意").tap("提交").toast());
        phone.type("#edit_content", "办事效率高").tap("提交");
        assertEquals("评价成功", phone.toast());

        // Start code 3 opens my complaints for the same SEED account.
        Phone mine = login("3", SEED);
        assertShows(mine, "我的投诉咨询", "我要投诉", "我要评警");
        mine.tap("我要评警");
        // The comment sent above shows in the 我要评警 tab with no reply yet.
        assertShows(mine, "内容：办事效率高", "回复：暂未回复");
    }

    /** Five tabs of police news, each its own list; a row opens its page. */
    @Test
    public void policeNewsTabsAndDetail() {
        Phone phone = Phone.open(PoliceInfoActivity.class);
        // The first tab, 新闻中心, is selected on open and shows its own rows.
        assertTop(phone, PoliceInfoActivity.class, "新闻中心", "法律法规", "安全防范", "警方公告", "消防一点通",
                "我市警方破获一起电信诈骗案", "交警开展冬季交通安全整治");
        assertTop(phone.tap("法律法规"), PoliceInfoActivity.class, "警方提示：谨防网购退款诈骗", "警方提示：出门注意关好门窗");
        // Switching tabs replaces the list instead of appending to it.
        assertFalse(phone.screen().contains("我市警方破获一起电信诈骗案"));
        assertTop(phone.tap("消防一点通"), PoliceInfoActivity.class, "优秀民警事迹展播", "警营开放日回顾");
        // A row opens a detail page whose checked path ends with that row's id parameter.
        assertTop(phone.tap("警营开放日回顾"), ConsultationDetailsActivity.class, "警务资讯", "/app/static/pm_html5/pm_html5.html?id=m10>");
    }

    /** After the first list was lost to the network, a pull loads it. */
    @Test
    public void policeNewsPullAfterFailedLoad() {
        // Opening while offline makes the first list load fail.
        Phone phone = offline(() -> Phone.open(PoliceInfoActivity.class));
        // The pull runs with the connection back and reloads the first list.
        phone.step("pull");
        assertShows(phone, "我市警方破获一起电信诈骗案");
    }
}

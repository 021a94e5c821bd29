/*
 * Robolectric tests that drive the account flows of the app through a simulated Phone and a stub
 * Server: login and its start codes, registration with an SMS code, password reset and change,
 * phone number change, logout, sharing and feedback. Each test taps by view id (written with #) or
 * by visible text, then checks the latest toast, the top activity and the saved preferences. SMS
 * codes come from Server.yzm for the number, so no real message is needed. Most tests register
 * their own account so that no test depends on another's changes.
 */
package com.app.jnga;

import static com.app.jnga.Steps.SEED;
import static com.app.jnga.Steps.assertShows;
import static com.app.jnga.Steps.assertTop;
import static com.app.jnga.Steps.call;
import static com.app.jnga.Steps.home;
import static com.app.jnga.Steps.lastOutside;
import static com.app.jnga.Steps.login;
import static com.app.jnga.Steps.offline;
import static com.app.jnga.Steps.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.app.jnga.amodule.business.activity.TextBusinessActivity;
import com.app.jnga.amodule.businesshandle.activity.BusinessMainActivity;
import com.app.jnga.amodule.forget.activity.ForgetActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.main.activity.MainActivity;
import com.app.jnga.amodule.main.activity.SuggestActivity;
import com.app.jnga.amodule.move.activity.MoveCarActivity;
import com.app.jnga.amodule.move.activity.MoveCarInfoActivity;
import com.app.jnga.amodule.personal.activity.AppointmentActivity;
import com.app.jnga.amodule.personal.activity.ConsultationActivity;
import com.app.jnga.amodule.personal.activity.FeedBackAct;
import com.app.jnga.amodule.personal.activity.JeevesListActivity;
import com.app.jnga.amodule.personal.activity.RegistrationActivity;
import com.app.jnga.amodule.personal.activity.UpdatePasswordActivity;
import com.app.jnga.amodule.personal.activity.UpdatePhoneActivity;
import com.app.jnga.amodule.personal.activity.UpdatePhoneDownActivity;
import com.app.jnga.amodule.register.activity.RegisterActivity;
import com.app.jnga.amodule.reservation.activity.ReservationActivity;
import com.app.jnga.amodule.reservation.activity.ReservationDetailedsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stub.Phone;
import stub.Server;

/**
 * The account screens of the 我的 tab. Accounts whose password or phone the
 * tests change are registered afresh, so the seed user keeps 13800000000 / 123456.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The simulated phone of the running test; assertToast reads its latest toast.
     */
    private Phone phone;

    /** From the start: 我的 tab → 点击登录 (start 15) → LoginActivity. */
    private void toLogin() {
        phone = home().tap("我的").tap("#btn_log");
        assertTop(phone, LoginActivity.class);
    }

    private void assertToast(String text) {
        // Compares against the latest toast only, so each check must come straight after the
        // action that raised it.
        assertEquals(text, phone.toast());
    }

    /** The number must be a mobile number, a wrong password shows the server's message; a good login saves the user. */
    @Test
    public void loginChecksTheNumberSavesTheUserAndGoesBack() {
        toLogin();
        // A seven-digit number fails the local mobile-number check before any request is sent. A
        // wrong password then reaches the server, whose refusal is shown as is, and the screen
        // stays on login.
        login(phone, "1380000", "123456");
        assertToast("请检查手机号,手机号输入错误!");
        login(phone, SEED, "654321");
        assertToast("密码错误");
        assertTop(phone, LoginActivity.class);
        login(phone, SEED, "123456");
        assertToast("登录成功");
        assertTop(phone, MainActivity.class);
        assertShows(phone, "退出登录");
        // A good login stores the user's phone, name and code_id in preferences; token, user_id
        // and verify_code are server-issued, so only their being non-empty is checked.
        assertEquals(SEED, pref("phone"));
        assertEquals("张三", pref("name"));
        assertEquals("370102199001011234", pref("code_id"));
        assertNotEquals("", pref("token"));
        assertNotEquals("", pref("user_id"));
        assertNotEquals("", pref("verify_code"));
    }

    /** After login each start code goes on to the screen LoginActivity names for it. */
    @Test
    public void everyStartCodeGoesOnToItsScreen() {
        // Each row pairs a start code with the activity expected on top after login. null expects
        // no activity left at all, as when the login screen simply closes with nothing behind it.
        Object[][] codes = {{"0", ReservationActivity.class}, {"1", TextBusinessActivity.class},
                {"2", AppointmentActivity.class}, {"3", ConsultationActivity.class},
                {"4", UpdatePhoneActivity.class}, {"5", UpdatePasswordActivity.class},
                {"8", ReservationDetailedsActivity.class}, {"10", BusinessMainActivity.class},
                {"12", RegistrationActivity.class}, {"13", JeevesListActivity.class},
                {"14", MoveCarActivity.class}, {"20", MoveCarInfoActivity.class}, {"22", SuggestActivity.class},
                {"6", null}, {"7", null}, {"9", null}, {"15", null}};
        for (Object[] code : codes) {
            // A new phone is logged in for each code, so one row's screens cannot carry over into
            // the next.
            phone = Steps.login((String) code[0], SEED);
            Activity top = phone.top();
            // The message holds the code and a dump of the screen, so a failing row can be told
            // apart from the others.
            assertEquals("start " + code[0] + "\n" + phone.screen(), code[1], top == null ? null : top.getClass());
            if ("8".equals(code[0])) {
                // Code 8 must also pass its id and name extras on to the screen it opens.
                assertEquals("jgyy", top.getIntent().getStringExtra("id"));
                assertEquals("交管预约", top.getIntent().getStringExtra("name"));
            } else if ("9".equals(code[0])) {
                // Code 9 opens no screen and asks the user by toast to enter again.
                assertToast("登录成功！请重新进入");
            }
        }
        // After the loop, code 15, the last row, leaves the plain success toast.
        assertToast("登录成功");
    }

    /** The form keeps what was typed when recreated; SMS code, 籍贯 from the jn_area dictionary, checks in order, the server's refusal, then token and user id saved. */
    @Test
    public void registerWithSmsCodeAndArea() {
        String tel = "15770080001";
        toLogin();
        phone.tap("#btn_register");
        assertTop(phone, RegisterActivity.class);
        // Recreating the activity checks that the typed name survives a configuration change.
        // Splitting the screen dump by the name gives 2 pieces when the name appears exactly once
        // with text after it.
        phone.type("#edit_name", "李四").top().recreate();
        phone.settle();
        assertEquals(phone.screen(), 2, phone.screen().split("李四").length);
        phone.tap("#btn_verify");
        assertToast("请检查手机号,手机号输入错误!");
        phone.type("#edit_phone", tel).tap("#btn_verify");
        assertToast("验证码已发送:" + Server.yzm(tel));
        // The checks run in a fixed order, code, password, then 籍贯, and each missing field stops
        // at its own toast.
        phone.tap("#btn_authentication");
        assertToast("请输入正确验证码!");
        // Prefixing 1 gives a well-formed but wrong code: it passes the local check here, and the
        // server refuses it later with 验证码错误.
        phone.type("#edit_verification", "1" + Server.yzm(tel)).tap("#btn_authentication");
        assertToast("请输入密码!");
        phone.type("#edit_password", "abc123").tap("#btn_authentication");
        assertToast("请输入籍贯!");
        // The picker lists the area names; choosing one writes it into tv_address.
        phone.tap("#tv_address");
        assertShows(phone, "槐荫区");
        phone.choose("市中区");
        assertEquals("市中区", ((TextView) phone.top().findViewById(R.id.tv_address)).getText().toString());
        phone.type("#edit_name", "李四").type("#edit_card_id", "370103199202023456").tap("#btn_authentication");
        assertToast("验证码错误");
        assertTop(phone, RegisterActivity.class);
        phone.type("#edit_verification", Server.yzm(tel)).tap("#btn_authentication");
        // Success returns to login and has already saved token and user_id before any login.
        assertTop(phone, LoginActivity.class);
        assertNotEquals("", pref("token"));
        assertNotEquals("", pref("user_id"));
        login(phone, tel, "abc123");
        assertTop(phone, MainActivity.class);
        assertEquals("李四", pref("name"));
        assertEquals("370103199202023456", pref("code_id"));
    }

    /** A code request that fails ends the countdown, so the code can be asked for again at once. */
    @Test
    public void failedCodeRequestFreesTheButton() {
        toLogin();
        phone.tap("#btn_register").type("#edit_phone", "15770080009");
        // offline runs the tap with the network failing, so the code request errors instead of
        // being sent.
        offline(() -> phone.tap("#btn_verify"));
        assertToast("发送失败请重新发送!");
        // After 1.5 s the button asks for a new code again, which shows the countdown was stopped
        // rather than left running.
        phone.waitMs(1500);
        assertShows(phone, "[重新获取验证码]");
    }

    /** The code must match the SMS; the server resets the password to the one the toast names. */
    @Test
    public void forgottenPasswordIsResetToTheToastedOne() {
        String tel = "15770080002";
        toLogin();
        // A fresh account is registered first, so resetting its password touches no user shared
        // with other tests.
        Steps.register(tel, "abc123");
        phone.tap("忘记密码");
        assertTop(phone, ForgetActivity.class);
        phone.tap("#btn_authentication");
        assertToast("请检查手机号,手机号输入错误!");
        phone.type("#edit_phone", "15770089999").tap("#btn_verify");
        // A number the server does not know gets a valid code, but the reset is refused as
        // unregistered.
        phone.type("#edit_verification", Server.yzm("15770089999")).tap("#btn_authentication");
        assertToast("该手机号未注册");
        // back() returns to login, and the reset is started again for the registered number.
        phone.back().tap("忘记密码").type("#edit_phone", tel).tap("#btn_verify");
        assertToast("验证码已发送:" + Server.yzm(tel));
        phone.type("#edit_verification", "1" + Server.yzm(tel)).tap("#btn_authentication");
        assertToast("请输入正确验证码!");
        phone.type("#edit_verification", Server.yzm(tel)).tap("#btn_authentication");
        // The server sets a fixed password named in the toast; the next lines prove the old one
        // fails and that one works.
        assertToast("重置密码成功密码为123456");
        assertTop(phone, LoginActivity.class);
        login(phone, tel, "abc123");
        assertToast("密码错误");
        login(phone, tel, "123456");
        assertTop(phone, MainActivity.class);
    }

    /** Both new fields, equal, the old password right; then the login screen and only the new password works. */
    @Test
    public void changePasswordThenLoginWithTheNewOne() {
        String tel = "15770080003";
        toLogin();
        Steps.register(tel, "abc123");
        login(phone, tel, "abc123");
        phone.tap("修改密码");
        assertTop(phone, UpdatePasswordActivity.class);
        phone.tap("#btn_submit");
        assertToast("请填写密码");
        // The old password is wrong on purpose: the mismatch of the two new fields is caught
        // first, on the device, and only after that is fixed does the server reject the old
        // password.
        phone.type("#zke_pass", "111111").type("#zke_pass_new", "xyz789").type("#zke_pass_new_confirm", "xyz780")
                .tap("#btn_submit");
        assertToast("两次密码不一致!");
        phone.type("#zke_pass_new_confirm", "xyz789").tap("#btn_submit");
        assertToast("原密码错误");
        phone.type("#zke_pass", "abc123").tap("#btn_submit");
        assertToast("修改成功请重新登录!");
        // A successful change sends the user back to login, where only the new password works.
        assertTop(phone, LoginActivity.class);
        login(phone, tel, "abc123");
        assertToast("密码错误");
        login(phone, tel, "xyz789");
        assertTop(phone, MainActivity.class);
    }

    /** New number checked, code sent to the old number (shown masked), then login with the new number. */
    @Test
    public void changePhoneInTwoSteps() {
        // The old number ends so that its masked form, the first three and last four digits, can
        // be matched exactly, as in 157 **** 0007.
        String tel = "15700070007", newTel = "15770080005";
        toLogin();
        Steps.register(tel, "abc123");
        login(phone, tel, "abc123");
        phone.tap("变更手机号");
        assertTop(phone, UpdatePhoneActivity.class);
        phone.type("#edit_phone", "12345").tap("#btn_down");
        assertToast("请输入正确的手机号");
        phone.type("#edit_phone", newTel).tap("#btn_down");
        assertTop(phone, UpdatePhoneDownActivity.class);
        // The code is sent to the current number, not to the new one.
        assertToast("验证码已发送:" + Server.yzm(tel));
        assertShows(phone, "157 **** 0007");
        phone.tap("#btn_down");
        assertToast("请输入验证码");
        // On this second screen the #edit_phone field takes the SMS code, not a number.
        phone.type("#edit_phone", "1" + Server.yzm(tel)).tap("#btn_down");
        assertToast("验证码错误");
        phone.type("#edit_phone", Server.yzm(tel)).tap("#btn_down");
        assertToast("手机号变更成功,请重新登陆!");
        assertTop(phone, LoginActivity.class);
        login(phone, tel, "abc123");
        // After the change the old number no longer has an account.
        assertToast("该手机号未注册");
        login(phone, newTel, "abc123");
        assertEquals(newTel, pref("phone"));
        assertTop(phone, MainActivity.class);
    }

    /** Log out drops the token, the button reads 点击登录 and the menu entries go through login again. */
    @Test
    public void logOutGatesTheMenuAgain() {
        toLogin();
        login(phone, SEED, "123456");
        phone.tap("#btn_log");
        assertToast("已退出登录");
        // The token preference reads empty after logout.
        assertEquals("", pref("token"));
        assertShows(phone, "点击登录");
        phone.tap("修改密码");
        assertTop(phone, LoginActivity.class);
        // Each gated entry passes its own start code, 5 for 修改密码, the same code the start-code
        // table maps to UpdatePasswordActivity.
        assertEquals("5", phone.top().getIntent().getStringExtra("start"));
    }

    /** The share sheet sends the app link to other apps; the custom entry shows the QR code. */
    @Test
    public void shareSendsTheLinkOrShowsTheQrCode() {
        phone = home().tap("我的").tap("分享应用");
        assertShows(phone, "蓝桥");
        phone.choose("分享到其他应用");
        // lastOutside gives what was handed to another app; it must hold both the share text and
        // the QR image name.
        String sent = lastOutside(phone);
        assertTrue(sent, sent.contains("蓝桥便民服务APP已上线，欢迎下载") && sent.contains("appqr.png"));
        phone.tap("分享应用").choose("蓝桥");
        Dialog dialog = phone.dialog();
        ArrayList<View> qr = new ArrayList<>();
        // The QR image is found by its content description, set in ShareDialog.QrCodeDialog, and
        // exactly one must exist.
        dialog.getWindow().getDecorView().findViewsWithText(qr, "二维码", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, qr.size());
        // Clicking the image must close the dialog once the phone settles.
        qr.get(0).performClick();
        phone.settle();
        assertFalse(dialog.isShowing());
    }

    /** Text, a mobile contact number and one picked photo are checked, uploaded, and listed in 我的反馈. */
    @Test
    public void feedbackWithPhotoIsListed() {
        phone = home().tap("我的").tap("意见反馈");
        // Feedback needs login; logging in from here lands straight on the feedback screen.
        login(phone, SEED, "123456");
        assertTop(phone, SuggestActivity.class);
        // The checks run in order: text, contact number present, number valid, then a photo.
        phone.tap("#submit_btn");
        assertToast("请输入意见或建议");
        phone.type("#input_box_et", "经十路路灯不亮").tap("#submit_btn");
        assertToast("请输入联系电话");
        phone.type("#link_et", "12345").tap("#submit_btn");
        assertToast("请输入正确的联系电话");
        phone.type("#link_et", "13912345678").tap("#submit_btn");
        assertToast("请选择上传图片");
        phone.tap("#pick_photo_iv").tap("photo2.jpg").tap("确定").tap("#submit_btn");
        assertShows(phone, "您的意见已提交，我们会尽快做出答复，谢谢使用");
        phone.choose("确定");
        assertTop(phone, MainActivity.class);
        // call asks the stub server's feedback list for this phone directly, confirming the upload
        // arrived with its text and photo name.
        String list = call("/appService/feedback/answer/feedback/apiList", "phone", SEED);
        assertTrue(list, list.contains("经十路路灯不亮") && list.contains("photo2.jpg"));
        phone.tap("意见反馈").tap("#toolbar_btn_right");
        assertTop(phone, FeedBackAct.class);
        phone.tap("经十路路灯不亮");
        // A feedback with no answer yet is listed with the 暂未回复 reply.
        assertShows(phone, "回复：暂未回复");
    }
}

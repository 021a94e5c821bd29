/*
 * Phone and password login screen that also links to registration and password recovery. onClick
 * checks the phone number format before calling login, which sends the phone, password and device
 * id as signed parameters. On success the returned token and user fields are saved in preferences,
 * and the start code from the launching intent picks which screen to open next. The login screen
 * finishes after every successful login.
 */
package com.app.jnga.amodule.login.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseToolbarActivity;
import com.app.jnga.amodule.business.activity.TextBusinessActivity;
import com.app.jnga.amodule.businesshandle.activity.BusinessMainActivity;
import com.app.jnga.amodule.forget.activity.ForgetActivity;
import com.app.jnga.amodule.main.activity.SuggestActivity;
import com.app.jnga.amodule.move.activity.MoveCarActivity;
import com.app.jnga.amodule.move.activity.MoveCarInfoActivity;
import com.app.jnga.amodule.personal.activity.AppointmentActivity;
import com.app.jnga.amodule.personal.activity.ConsultationActivity;
import com.app.jnga.amodule.personal.activity.JeevesListActivity;
import com.app.jnga.amodule.personal.activity.RegistrationActivity;
import com.app.jnga.amodule.personal.activity.UpdatePasswordActivity;
import com.app.jnga.amodule.personal.activity.UpdatePhoneActivity;
import com.app.jnga.amodule.register.activity.RegisterActivity;
import com.app.jnga.amodule.reservation.activity.ReservationActivity;
import com.app.jnga.amodule.reservation.activity.ReservationDetailedsActivity;
import com.app.jnga.entity.ReservationItem;
import com.app.jnga.http.entity.Login;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.SystemUtils;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.frame.util.ValidateUtils;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 登录界面
 */

public class LoginActivity extends BaseToolbarActivity implements View.OnClickListener {
	private Button loginButton;
	private Button registerButton;
	private TextView forgetPasswordText;
	private EditText phoneEdit;
	private EditText passwordEdit;
	/**
	 * Code for the screen that asked for login; initViews overwrites this default with the start
	 * extra, which is null when the caller gave none.
	 */
	private String startType="0";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		setTitle("登录");

		initViews();
	}


	@Override
	protected void onRightClick() {
		super.onRightClick();

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				// Only a number that passes the mobile format check reaches login; the password is
				// not checked here and is sent as typed, even when empty.
				if (ValidateUtils.isMobile(phoneEdit.getText().toString())) {
					login();
				} else {
					ToastUtils.show("请检查手机号,手机号输入错误!");
				}
				break;

			case R.id.btn_register:
				IntentUtils.startActivity(activity, RegisterActivity.class);
				break;
			case R.id.txt_forget_password:
				IntentUtils.startActivity(activity, ForgetActivity.class);
				break;
			default:
				break;
		}
	}


	public void initViews() {
		// A missing start extra leaves startType null, so after login no routing branch matches
		// and the screen just closes.
		startType=getIntent().getStringExtra("start");
		loginButton = getView(R.id.btn_login);
		registerButton = getView(R.id.btn_register);
		forgetPasswordText = getView(R.id.txt_forget_password);
		phoneEdit = getView(R.id.edit_phone);
		passwordEdit =getView(R.id.edit_password);
		// The underline and anti-alias flags make the forgot-password text look like a link;
		// setFlags replaces any flags the paint already had.
		forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
	}

	/**
	 * 登陆
	 */
	private void login() {
		// The map holds the raw phone, password and device id; RequestSigner builds the posted
		// parameters from it and the service path, which matches the tail of the request URL.
		HashMap<String, Object> map = new HashMap<>();
		map.put("phone", phoneEdit.getText().toString());
		map.put("password", passwordEdit.getText().toString());
		map.put("uuid", SystemUtils.getPhoneDeviceId(activity));
		HttpRequest.post("https://203.0.113.10:8443/jnga/appService/jnga/jnuser/jnUser/phoneLogin", new RequestSigner().buildSignedParams(map, "jnga/jnuser/jnUser/phoneLogin"), new JsonCallback<Login>(Login.class, activity, "正在加载……") {
			@Override
			public void onSuccess(Response response, final Login result) {
				// Six reply fields are saved, each with the same string passed as both of the
				// first two arguments; the fname field is saved under name.
				PrefsUtils.putString("token", "token", result.token);
				PrefsUtils.putString("user_id", "user_id", result.user_id);
				PrefsUtils.putString("phone", "phone", result.phone);
				PrefsUtils.putString("verify_code", "verify_code", result.verify_code);
				PrefsUtils.putString("code_id", "code_id", result.code_id);
				PrefsUtils.putString("name", "name", result.fname);
				// continue to the screen that required the login
				if ("0".equals(startType)) {
					IntentUtils.startActivity(activity, ReservationActivity.class);
				} else if ("1".equals(startType)) {
					IntentUtils.startActivity(activity, TextBusinessActivity.class);
				} else if ("2".equals(startType)) {
					IntentUtils.startActivity(activity, AppointmentActivity.class);
				} else if ("3".equals(startType)) {//咨询
					IntentUtils.startActivity(activity, ConsultationActivity.class);
				} else if ("4".equals(startType)) {//变更手机号
					IntentUtils.startActivity(activity, UpdatePhoneActivity.class);
				} else if ("5".equals(startType)) {//修改密码
					IntentUtils.startActivity(activity, UpdatePasswordActivity.class);
				} else if ("6".equals(startType)) {
					// Codes 6, 7 and 15 only close this screen, which returns the user to the
					// screen beneath it.
					activity.finish();
				} else if ("7".equals(startType)) {
					activity.finish();
				}else if ("8".equals(startType)) {
					// Code 8 opens the reservation detail page with the id and name of the fixed
					// item from createReservationItem; each call there builds a new item.
					Intent intent = new Intent(activity, ReservationDetailedsActivity.class);
					intent.putExtra("id",createReservationItem().id);
					intent.putExtra("name",createReservationItem().name);
					startActivity(intent);
				} else if ("9".equals(startType)) {
					// Code 9 only shows a toast asking the user to come back in; the screen still
					// closes below.
					ToastUtils.show("登录成功！请重新进入");
				} else if ("10".equals(startType)) {//业务办理
					IntentUtils.startActivity(activity, BusinessMainActivity.class,"start","3");
				} else if ("12".equals(startType)) {
					IntentUtils.startActivity(activity, RegistrationActivity.class);
				} else if ("13".equals(startType)) {
					IntentUtils.startActivity(activity, JeevesListActivity.class);
				} else if ("14".equals(startType)) {//移车
					IntentUtils.startActivity(activity, MoveCarActivity.class);
				} else if ("20".equals(startType)) {
					IntentUtils.startActivity(activity, MoveCarInfoActivity.class);
				} else if ("22".equals(startType)) {//意见建议
					IntentUtils.startActivity(activity, SuggestActivity.class);
				}  else if ("15".equals(startType)) {
					activity.finish();
					ToastUtils.show("登录成功");
				}


				// Runs after every branch, including those that already called finish, so the
				// login screen never stays open after success; codes with no branch, such as 11,
				// open nothing else.
				activity.finish();
			}
		});
	}
	/**
	 * Builds the fixed reservation entry for code 8; the image path is a file URI into the app's
	 * assets, but only id and name are read here.
	 */
	private ReservationItem createReservationItem() {
		ReservationItem item = new ReservationItem();
		item.id = "jgyy";
		item.img_url = ContentResolver.SCHEME_FILE + "://" + "/android_asset/demo_data/img/jiaogyy.png";
		item.name = "交管预约";
		return item;
	}
}

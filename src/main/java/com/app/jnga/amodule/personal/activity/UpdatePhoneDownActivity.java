/*
 * Lets a signed-in user move the account to a new phone number. On open it shows the stored old
 * number masked, then clicks its own verify button, so a code is requested for that old number
 * straight away and a countdown timer starts alongside. The new number arrives as the "phone"
 * intent extra and is kept in newPhone, while the old number is read again from preferences on
 * each request. Submitting sends the new number, the old number and the typed code as signed
 * parameters plus a token; on success the user is sent to the login screen and this screen closes.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.register.util.VerifyCodeTimer;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.SystemUtils;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.StringCallback;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机：向原手机号发送验证码并提交新手机号
 */

public class UpdatePhoneDownActivity extends BaseBackActivity implements  View.OnClickListener {
    private Button verifyButton, downButton;
    private TextView phoneText;
    private VerifyCodeTimer verifyTimer;
    private EditText phoneEdit;
    private String newPhone;
    private String maskedPhone;
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephonedown);
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify://发送验证码
                requestVerifyCode();
                break;
            case R.id.btn_down:
                // phoneEdit holds the verification code the user types, not a phone number: its
                // text is sent as verify_code, so an empty box stops the submit and prompts for
                // the code.
                if(!TextUtils.isEmpty(phoneEdit.getText().toString())){
                    submitPhoneChange();
                }else {
                    ToastUtils.show("请输入验证码");
                }
                break;
        }
    }

    /*
     * 初始化
     */
    public void initView() {
        setTitle("修改手机");
        verifyButton = (Button) findView(R.id.btn_verify);
        phoneText = (TextView) findView(R.id.txt_phone);
        downButton = (Button) findView(R.id.btn_down);
        phoneEdit=(EditText)findView(R.id.edit_phone);
        verifyButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        newPhone = getIntent().getStringExtra("phone");
        //隐藏手机号中间四位
        String sub = newPhone.substring(3,7);
        maskedPhone = newPhone.replaceAll(sub," **** ");

        //原手机号码打码显示
        String mobilePhone =  PrefsUtils.getString("phone","phone","");
        // The stored number needs the same seven-character minimum, and the "" default would throw
        // here; "13812345678" is shown as "138 **** 5678".
        String mobile =mobilePhone.substring(0,3)+" **** "+mobilePhone.substring(7);
        phoneText.setText(mobile);
        //点击发送验证码到旧手机号码
        verifyButton.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
    }

    private void requestVerifyCode() {
        // A new timer bound to the verify button is created on every request and started before
        // the HTTP call, so the countdown runs while the request is still pending.
        verifyTimer = new VerifyCodeTimer(verifyButton);
        verifyTimer.start();
        fetchVerifyCode();
    }

    private void fetchVerifyCode() {
        //原手机号码
        String mobilePhone =  PrefsUtils.getString("phone","phone","");
        HashMap<String, String> params = new HashMap<>();
        // If no old number is stored, the request goes out with only device_id.
        if (!mobilePhone.equals("")) {
            params.put("phone", mobilePhone);
        }
        params.put("device_id", SystemUtils.getDeviceId2(activity));

        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/validate/registe/validateCode/getYzm", params, new StringCallback() {
            @Override
            public void onError(int Handle_ID, Call call, Exception e) {
                // A network failure ends the countdown early: cancel stops it and onFinish is
                // called directly to run its end step now, matching the prompt to send again.
                verifyTimer.cancel();
                verifyTimer.onFinish();
                ToastUtils.show("发送失败请重新发送!");
            }

            @Override
            public void onSuccess(Response response, String t) {
                try {
                    JSONObject object = new JSONObject(t);
                    String code = object.getString("code");
                    // Only code "1" counts as sent; any other code just shows the server message
                    // and leaves the countdown running.
                    if ("1".equals(code)) {
                        verifyCode = object.getString("verify_code");
                        ToastUtils.show(object.getString("message"));
                    } else {
                        ToastUtils.show(object.getString("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    verifyTimer.cancel();
                    verifyTimer.onFinish();
                    ToastUtils.show("发送失败请重新发送!");
                }
            }
        });
    }

    private void submitPhoneChange() {
        //原手机号码
        String mobilePhone =  PrefsUtils.getString("phone","phone","");
        HashMap<String,Object> params=new HashMap<>();
        params.put("newPhone", newPhone);
        params.put("oldPhone", mobilePhone);
        params.put("verify_code", phoneEdit.getText().toString());

        // The signer gets the three fields above and the endpoint path; tokencard is added
        // afterwards, so it is not part of what gets signed.
        HashMap signedParams = new RequestSigner().buildSignedParams(params, "jnga/jnuser/jnUser/ChangePhone");
        HashMap<String, Object> t = new HashMap<>();
        t.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
        signedParams.putAll(t);

        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/jnga/jnuser/jnUser/ChangePhone",signedParams,new StringCallback() {
            @Override
            public void onError(int Handle_ID, Call call, Exception e) {
                ToastUtils.show("请检查网络");
            }
            @Override
            public void onSuccess(Response response, String t) {
                try {
                    JSONObject object = new JSONObject(t);
                    String code = object.getString("code");
                    // On success the user must log in again, so LoginActivity is started with the
                    // extra "start" set to "6" and this activity finishes.
                    if ("1".equals(code)) {
                        ToastUtils.show("手机号变更成功,请重新登陆!");
                        IntentUtils.startActivity(activity, LoginActivity.class,"start","6");
                        activity.finish();
                    } else {
                        ToastUtils.show(object.getString("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("请检查网络");
                }

            }
        });


    }
}

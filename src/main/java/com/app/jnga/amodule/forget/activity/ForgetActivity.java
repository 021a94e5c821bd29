/*
 * Resets a password using a phone number and an SMS code. Tapping the verify button with a valid
 * mobile number starts a VerifyCodeTimer on that button and requests a code, which the server
 * returns and verifyCode keeps. Tapping the auth button checks the number again and compares the
 * typed code with verifyCode on the device before posting phone, code and device id to the reset
 * endpoint. countdown is shared by the send path, the request's failure handlers and onDestroy.
 */
package com.app.jnga.amodule.forget.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.register.util.VerifyCodeTimer;
import com.app.jnga.http.entity.Register;
import com.app.jnga.utils.SystemUtils;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.http.callback.StringCallback;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.frame.util.ValidateUtils;
import com.zcolin.gui.ZEditTextWithClear;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetActivity extends BaseBackActivity implements View.OnClickListener {

    private Button authButton;//认证按钮
    private Button verifyButton;//验证码按钮
    private ZEditTextWithClear phoneEdit;//手机号码
    private ZEditTextWithClear verifyCodeEdit;//验证码
    /**
     * Null until a code response with code "1" arrives, and while it is null every authentication
     * attempt is refused.
     */
    private String verifyCode;
    /**
     * A new timer replaces this on every send.
     */
    private VerifyCodeTimer countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        setTitle("重置密码");
        initView();
    }

    public void initView(){
        authButton = findView(R.id.btn_authentication);
        verifyButton = findView(R.id.btn_verify);
        phoneEdit = findView(R.id.edit_phone);
        verifyCodeEdit = findView(R.id.edit_verification);

        verifyButton.setOnClickListener(this);
        authButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify:
                if (ValidateUtils.isMobile(phoneEdit.getText().toString())) {
                    sendVerifyCode();
                } else {
                    ToastUtils.show("请检查手机号,手机号输入错误!");
                }
                break;
            case R.id.btn_authentication:
                if (ValidateUtils.isMobile(phoneEdit.getText().toString())) {
                    // The null check comes first so equals is never called on null; the match must
                    // be exact.
                    if (verifyCode != null && verifyCode.equals(verifyCodeEdit.getText().toString())) {
                        resetPassword();
                    } else {
                        ToastUtils.show("请输入正确验证码!");
                    }
                } else {
                    ToastUtils.show("请检查手机号,手机号输入错误!");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if no code was ever requested.
        if (countdown != null) {
            countdown.cancel();
        }
    }

    private void sendVerifyCode() {
        // The timer starts before the request goes out, so the button's countdown begins at once
        // whatever the response.
        countdown = new VerifyCodeTimer(verifyButton);
        countdown.start();
        requestVerifyCode();
    }

    private void requestVerifyCode() {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("phone", phoneEdit.getText().toString());
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/validate/registe/validateCode/getYzm", reqParams, new StringCallback() {
            @Override
            public void onError(int requestId, Call call, Exception error) {
                // onFinish is called by hand after cancel so the timer's end-of-countdown handling
                // runs at once, letting the user send again.
                countdown.cancel();
                countdown.onFinish();
                ToastUtils.show("发送失败请重新发送!");
            }

            @Override
            public void onSuccess(Response response, String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // The status is compared as the string "1". Any other status only shows the
                    // server's message, leaving verifyCode unchanged and the countdown running.
                    if ("1".equals(jsonObject.getString("code"))) {
                        verifyCode = jsonObject.getString("verify_code");
                        ToastUtils.show(jsonObject.getString("message"));
                    } else {
                        ToastUtils.show(jsonObject.getString("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    countdown.cancel();
                    countdown.onFinish();
                    ToastUtils.show("发送失败请重新发送!");
                }

            }
        });
    }
    private void resetPassword() {
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("phone", phoneEdit.getText().toString());
        reqParams.put("verify_code", verifyCodeEdit.getText().toString());
        // The device id is sent under the key "uuid".
        reqParams.put("uuid", SystemUtils.getPhoneDeviceId(mActivity));
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/jnga/jnuser/jnUser/ForgotPassword", reqParams, new JsonCallback<Register>(Register.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, Register register) {
                // On success a fixed message is shown and the screen closes.
                ToastUtils.show("重置密码成功密码为123456");
                mActivity.finish();
            }
        });
    }
}

/*
 * Runs phone-number registration. The user requests an SMS code, fills in the code, password,
 * name, ID card and native area, and submits everything as one signed request. onClick routes the
 * three clickable views to the code request, the validated submission, or the area chooser. The
 * chosen area's label goes into addressText and its value into areaCode. A successful registration
 * stores the returned token and user id in preferences and closes the host activity.
 */
package com.app.jnga.amodule.register.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.register.util.VerifyCodeTimer;
import com.app.jnga.http.entity.Register;
import com.app.jnga.http.entity.ReservationDict;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.SystemUtils;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.http.callback.StringCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.frame.util.ValidateUtils;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZEditTextWithPassword;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    private Button authButton;
    private Button verifyButton;
    private ZEditTextWithClear phoneInput;
    private ZEditTextWithClear codeInput;
    private ZEditTextWithPassword passwordInput;
    private ZEditTextWithClear nameInput;
    private ZEditTextWithClear cardIdInput;
    private TextView addressText;
    /**
     * A new timer is created on each code request and shared with the SMS callbacks, which cancel
     * it on failure. It is null until the first request.
     */
    private VerifyCodeTimer countdown;
    /**
     * Server value of the chosen area. It is set only by the dialog in selectArea and stays null
     * until an area is picked.
     */
    private String areaCode;

    @Override
    protected void createView(@Nullable Bundle bundle) {
        authButton = findView(R.id.btn_authentication);
        verifyButton = findView(R.id.btn_verify);
        phoneInput = findView(R.id.edit_phone);
        codeInput = findView(R.id.edit_verification);
        passwordInput = findView(R.id.edit_password);
        nameInput = findView(R.id.edit_name);
        cardIdInput = findView(R.id.edit_card_id);
        addressText = findView(R.id.tv_address);
        verifyButton.setOnClickListener(this);
        addressText.setOnClickListener(this);
        authButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify:
                // ValidateUtils.isMobile is the phone-format check that guards both the SMS request and the
                // submission.
                if (ValidateUtils.isMobile(phoneInput.getText().toString())) {
                    // The timer starts before the code request goes out. Both failure paths in
                    // sendSmsCode then cancel it and call onFinish directly.
                    startCountdown();
                } else {
                    ToastUtils.show("请检查手机号,手机号输入错误!");
                }
                break;
            case R.id.btn_authentication:
                // The checks run in the order phone, code, password, area, and only the first
                // failure is reported. Name and ID card are sent without being checked.
                if (ValidateUtils.isMobile(phoneInput.getText().toString())) {
                    if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                        if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                            if (!TextUtils.isEmpty(addressText.getText().toString())) {
                                submitRegistration();
                            } else {
                                ToastUtils.show("请输入籍贯!");
                            }
                        } else {
                            ToastUtils.show("请输入密码!");
                        }
                    } else {
                        ToastUtils.show("请输入正确验证码!");
                    }
                } else {
                    ToastUtils.show("请检查手机号,手机号输入错误!");
                }
                break;
            case R.id.tv_address:
                // Each tap fetches the area list from the server again before the dialog is shown.
                selectArea();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown holds this form's button, so it stops with the form.
        if (countdown != null) {
            countdown.cancel();
        }
    }

    private void startCountdown() {
        countdown = new VerifyCodeTimer(verifyButton);
        countdown.start();
        sendSmsCode();
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        HashMap<String, String> params = new HashMap<>();
        // Only the phone number is sent, and unlike the registration request this one is not
        // signed.
        params.put("phone", phoneInput.getText().toString());
        HttpRequest.post("https://203.0.113.20:8443/jnga/appService/validate/registe/validateCode/getYzm",
                params, new StringCallback() {
                    @Override
                    public void onSuccess(Response response, String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The value of "code" is read but not used. The call still throws
                            // JSONException if the key is missing, which is reported as a failed send.
                            jsonObject.getString("code");
                            // The server's message is shown whatever the outcome, since the code
                            // value is not inspected.
                            ToastUtils.show(jsonObject.getString("message").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // cancel stops the timer, and the direct onFinish call runs the
                            // timer's finishing step straight away instead of waiting out the
                            // countdown.
                            countdown.cancel();
                            countdown.onFinish();
                            ToastUtils.show("发送失败请重新发送!");
                        }
                    }

                    @Override
                    public void onError(int id, Call call, Exception e) {
                        // A network failure takes the same reset path as an unparseable reply.
                        countdown.cancel();
                        countdown.onFinish();
                        ToastUtils.show("发送失败请重新发送!");
                    }
                });
    }

    /**
     * 认证注册
     */
    private void submitRegistration() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phoneInput.getText().toString());
        params.put("verify_code", codeInput.getText().toString());
        params.put("password", passwordInput.getText().toString());
        // mActivity is the host activity provided by the base fragment, and it is used here as the context
        // for the device id.
        params.put("device_id", SystemUtils.getDeviceId2(mActivity));
        params.put("ternimal_type", "Android");
        params.put("name", nameInput.getText().toString());
        params.put("usercard", cardIdInput.getText().toString());
        // areaCode is the dictionary value picked in selectArea, not the label shown in
        // addressText.
        params.put("jnarea", areaCode);
        // The request is signed with "jnga/jnuser/jnUser/phoneReg", the same path as the suffix of
        // the URL. No onError is overridden, so failures get only the JsonCallback's own handling.
        HttpRequest.post("https://203.0.113.20:8443/jnga/appService/jnga/jnuser/jnUser/phoneReg",
                new RequestSigner().buildSignedParams(params, "jnga/jnuser/jnUser/phoneReg"),
                new JsonCallback<Register>(Register.class, mActivity, "正在加载……") {
                    @Override
                    public void onSuccess(Response response, Register register) {
                        // The token and user id are written to preferences before the host
                        // activity is finished, so they are stored by the time the screen closes.
                        PrefsUtils.putString("token", "token", register.token);
                        PrefsUtils.putString("user_id", "user_id", register.user_id);
                        RegisterFragment.this.mActivity.finish();
                    }
                });
    }

    private void selectArea() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "jn_area");
        HttpRequest.post("https://203.0.113.20:8443/jnga/appService/app/dict/getDict",
                params, new JsonCallback<ReservationDict>(ReservationDict.class, mActivity, "正在加载...") {
                    @Override
                    public void onSuccess(Response response, final ReservationDict reservationDict) {
                        // Labels and values are built as parallel lists so the dialog's selected
                        // index picks the matching entry from both. For example, choosing the
                        // third label stores the third value in areaCode.
                        final ArrayList<String> labels = new ArrayList<>();
                        final ArrayList<String> values = new ArrayList<>();
                        for (int i = 0; i < reservationDict.data.size(); i++) {
                            labels.add(reservationDict.data.get(i).label);
                            values.add(reservationDict.data.get(i).value);
                        }
                        // The dialog is built on the host activity and lists only the labels, so
                        // the user never sees the raw values.
                        new MaterialDialog.Builder(RegisterFragment.this.mActivity).title("请选择籍贯").items(labels)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        addressText.setText(labels.get(which));
                                        areaCode = values.get(which);
                                    }
                                }).show();
                    }
                });
    }
}

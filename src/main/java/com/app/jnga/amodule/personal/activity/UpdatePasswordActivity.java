/*
 * Changes the login password. The submit handler requires the two new-password fields to be
 * non-empty and equal, and only then calls changePassword. changePassword sends the stored phone,
 * the old and new passwords and the stored token through RequestSigner, adds a tokencard value to
 * the signed map and posts it. A JSON reply whose code is "1" opens LoginActivity with the extra
 * start=7 and finishes this screen; any other code shows the server's message.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.ZKeyEdit;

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

public class UpdatePasswordActivity extends BaseBackActivity {
    private ZKeyEdit oldPasswordEdit;
    private ZKeyEdit newPasswordEdit;
    private ZKeyEdit confirmPasswordEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uptade_password);
        setTitle("修改密码");
        initViews();
    }

    public void initViews() {
        // 修改密码
        oldPasswordEdit=(ZKeyEdit) findView(R.id.zke_pass);
        newPasswordEdit=(ZKeyEdit) findView(R.id.zke_pass_new);
        confirmPasswordEdit=(ZKeyEdit) findView(R.id.zke_pass_new_confirm);
        submitButton=(Button) findView(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two new-password fields are checked for emptiness; the old password
                // goes to the server as entered.
                if ("".equals(newPasswordEdit.getValueName())||"".equals(confirmPasswordEdit.getValueName())) {
                    ToastUtils.show("请填写密码");
                    return;
                }
                // An exact string comparison, so "abc" and "abc " count as different and show the
                // mismatch toast.
                if (!newPasswordEdit.getValueName().equals(confirmPasswordEdit.getValueName())) {
                    ToastUtils.show("两次密码不一致!");
                }else {
                    changePassword();
                }
            }
        });
    }
    private  void changePassword() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", PrefsUtils.getString("phone","phone",""));
        params.put("origPwd", oldPasswordEdit.getValueName());
        params.put("newPwd", newPasswordEdit.getValueName());
        params.put("token", PrefsUtils.getString("token","token",""));
        // The signer receives only the four entries above, together with the service path.
        HashMap hashMap = new RequestSigner().buildSignedParams(params, "jnga/jnuser/jnUser/ChangePassword");

        HashMap tokenParams = new HashMap<>();
        tokenParams.put("tokencard", PrefsUtils.getString("verify_code","verify_code",""));
        // tokencard is merged into the signed result, so it is posted but was not among the params
        // given to the signer.
        hashMap.putAll(tokenParams);
        HttpRequest.post("https://203.0.113.20:8443/jnga/appService/jnga/jnuser/jnUser/ChangePassword", hashMap, new StringCallback() {
            @Override
            public void onError(int code, Call call, Exception e) {
                // Covers transport failures; a reply that arrives but cannot be parsed ends in the
                // catch block below instead.
                ToastUtils.show("网络问题,请稍后再试!");
            }

            @Override
            public void onSuccess(Response response, String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Success is recognized only by the "code" field equal to "1". Any other value
                    // shows the server's "message" field.
                    if ("1".equals(jsonObject.getString("code"))) {
                        ToastUtils.show("修改成功请重新登录!");
                        // Passes the extra "start" = "7" to the login screen, then finishes this
                        // activity so back does not return to it.
                        IntentUtils.startActivity(mActivity, LoginActivity.class,"start","7");
                        mActivity.finish();
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("网络问题,请稍后再试!");
                }
            }
        });

    }
}

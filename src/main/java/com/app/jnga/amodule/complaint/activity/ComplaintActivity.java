/*
 * Hosts one submission form that is reused for several complaint-style request kinds, chosen by
 * the string extra "type". That value picks the screen title and is also sent unchanged to the
 * server. Name and phone are prefilled from preferences. submit checks name, phone and content,
 * builds the parameter map and calls the static save, which CommentActivity also uses. save signs
 * the parameters, adds the stored phone and verify code, and posts them. On a successful reply it
 * shows the caller's message and finishes the calling activity.
 */
package com.app.jnga.amodule.complaint.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.HttpBaseReplyBean;
import com.app.jnga.utils.RequestSigner;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.frame.util.ValidateUtils;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 举报、建议、投诉、咨询、信访、局长信箱的提交表单，extra "type" 为 1~7
 */
public class ComplaintActivity extends BaseBackActivity {
    /**
     * Indexed by type minus one, so "1" selects the first title and "7" the last. Index 5 is the
     * same title the rating screen sets for its own type 6.
     */
    private static final String[] TITLES = {"我要举报", "我要建议", "我要投诉", "我要咨询", "我要信访", "我要评警", "局长信箱"};

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText titleEdit;
    private EditText contentEdit;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        type = getIntent().getStringExtra("type");
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric extra. A
        // number outside 1..7 throws ArrayIndexOutOfBoundsException. Callers must therefore pass a
        // type in that range.
        setTitle(TITLES[Integer.parseInt(type) - 1]);
        initViews();
    }

    private void initViews() {
        nameEdit = (EditText) findView(R.id.edit_name);
        phoneEdit = (EditText) findView(R.id.edit_phone);
        titleEdit = (EditText) findView(R.id.edit_title);
        contentEdit = (EditText) findView(R.id.edit_content);
        nameEdit.setText(PrefsUtils.getString("name", "name", ""));
        phoneEdit.setText(PrefsUtils.getString("phone", "phone", ""));
        ((Button) findView(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if ("".equals(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        if (!ValidateUtils.isMobile(phone)) {
            ToastUtils.show("请输入正确的联系电话");
            return;
        }
        if ("".equals(content)) {
            ToastUtils.show("请输入内容");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("name", name);
        params.put("phone", phone);
        // The title is optional and is sent even when empty, unlike name, phone and content, which
        // must be filled in first.
        params.put("title", titleEdit.getText().toString().trim());
        params.put("content", content);
        params.put("userId", PrefsUtils.getString("user_id", "user_id", ""));
        save(activity, params, "提交成功");
    }

    /**
     * 签名后提交到 complaint/complaintInfo/apiSave，成功后提示 doneText 并关闭 activity（评警表单也用）
     */
    static void save(final Activity activity, HashMap<String, Object> params, final String doneText) {
        // The service path given to the signer matches the tail of the posted URL. myphone and
        // tokencard are put into the returned map only after buildSignedParams has run.
        HashMap<String, String> data = new RequestSigner().buildSignedParams(params, "complaint/complaintInfo/apiSave");
        data.put("myphone", PrefsUtils.getString("phone", "phone", ""));
        data.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/complaint/complaintInfo/apiSave", data,
                new JsonCallback<HttpBaseReplyBean>(HttpBaseReplyBean.class, activity, "正在提交...") {
                    @Override
                    public void onSuccess(Response response, HttpBaseReplyBean reply) {
                        ToastUtils.show(doneText);
                        activity.finish();
                    }
                });
    }
}

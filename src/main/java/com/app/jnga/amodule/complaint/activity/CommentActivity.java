package com.app.jnga.amodule.complaint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.HttpBaseReplyBean;
import com.app.jnga.utils.RequestSigner;
import com.zcolin.frame.a.b.c;
import com.zcolin.frame.d.m;
import com.zcolin.frame.d.q;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 我要评警：对民警或单位评价，作为类型 6 提交
 */
public class CommentActivity extends BaseBackActivity {
    private EditText policeEdit;
    private EditText phoneEdit;
    private EditText contentEdit;
    private RadioGroup scoreGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setTitle("我要评警");
        policeEdit = (EditText) findView(R.id.edit_police);
        phoneEdit = (EditText) findView(R.id.edit_phone);
        contentEdit = (EditText) findView(R.id.edit_content);
        scoreGroup = (RadioGroup) findView(R.id.rg_score);
        phoneEdit.setText(m.b("phone", "phone", ""));
        ((Button) findView(R.id.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String police = policeEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if ("".equals(police)) {
            q.a("请输入被评价的民警或单位");
            return;
        }
        if (!com.zcolin.frame.d.l.a(phone)) {
            q.a("请输入正确的联系电话");
            return;
        }
        int checked = scoreGroup.getCheckedRadioButtonId();
        String score = checked == R.id.rb_good ? "3" : checked == R.id.rb_normal ? "2" : checked == R.id.rb_bad ? "1" : "";
        if ("".equals(score)) {
            q.a("请选择评价");
            return;
        }
        String content = contentEdit.getText().toString().trim();
        if ("".equals(content)) {
            q.a("请输入评价内容");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "6");
        params.put("name", m.b("name", "name", ""));
        params.put("phone", phone);
        params.put("title", police);
        params.put("score", score);
        params.put("content", content);
        params.put("userId", m.b("user_id", "user_id", ""));
        HashMap<String, String> data = new RequestSigner().buildSignedParams(params, "complaint/complaintInfo/apiSave");
        data.put("myphone", m.b("phone", "phone", ""));
        data.put("tokencard", m.b("verify_code", "verify_code", ""));
        com.zcolin.frame.a.a_2.b("https://203.0.113.5:8443/jnga/appService/complaint/complaintInfo/apiSave", data,
                new c<HttpBaseReplyBean>(HttpBaseReplyBean.class, activity, "正在提交...") {
                    @Override
                    public void a(Response response, HttpBaseReplyBean reply) {
                        q.a("评价成功");
                        activity.finish();
                    }
                });
    }
}

/*
 * Collects a rating of a police officer or unit and submits it through the shared complaint save
 * path, with type fixed to 6. The phone field is prefilled from preferences. submit checks the
 * target, phone, rating and content in that order and stops with a toast at the first failure. It
 * then hands the parameter map to ComplaintActivity.save, which signs it, posts it and closes this
 * screen on success.
 */
package com.app.jnga.amodule.complaint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;

import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.frame.util.ValidateUtils;
import java.util.HashMap;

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
        phoneEdit.setText(PrefsUtils.getString("phone", "phone", ""));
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
            ToastUtils.show("请输入被评价的民警或单位");
            return;
        }
        if (!ValidateUtils.isMobile(phone)) {
            ToastUtils.show("请输入正确的联系电话");
            return;
        }
        int checked = scoreGroup.getCheckedRadioButtonId();
        // Maps the checked radio button to a score string: good gives "3", normal "2" and bad "1".
        // getCheckedRadioButtonId returns -1 when nothing is checked, which matches no id and
        // leaves the empty string that the next check rejects.
        String score = checked == R.id.rb_good ? "3" : checked == R.id.rb_normal ? "2" : checked == R.id.rb_bad ? "1" : "";
        if ("".equals(score)) {
            ToastUtils.show("请选择评价");
            return;
        }
        String content = contentEdit.getText().toString().trim();
        if ("".equals(content)) {
            ToastUtils.show("请输入评价内容");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "6");
        // The name comes from stored preferences, not from a field on this form. The title
        // parameter carries the rated officer or unit.
        params.put("name", PrefsUtils.getString("name", "name", ""));
        params.put("phone", phone);
        params.put("title", police);
        params.put("score", score);
        params.put("content", content);
        params.put("userId", PrefsUtils.getString("user_id", "user_id", ""));
        ComplaintActivity.save(activity, params, "评价成功");
    }
}

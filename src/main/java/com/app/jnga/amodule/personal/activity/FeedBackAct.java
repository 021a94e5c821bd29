/*
 * Shows the feedback entries submitted from the stored phone number, together with any replies, in
 * a single list with refresh and load-more turned off. onCreate wires up the list and loads it
 * once. loadData signs the phone parameter, adds the stored phone and verify code, and posts. The
 * reply's feedbackList fills the adapter, and tapping a row opens a dialog with its content and
 * answer.
 */
package com.app.jnga.amodule.personal.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.personal.adapter.FeedbackAdapter;
import com.app.jnga.amodule.personal.bean.FeedBackbean;
import com.app.jnga.utils.RequestSigner;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 我的反馈：本机号码提交过的意见建议及回复
 */
public class FeedBackAct extends BaseBackActivity {
    private ZRecyclerView recyclerView;
    private FeedbackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("我的反馈");
        recyclerView = (ZRecyclerView) findView(R.id.zry_view);
        adapter = new FeedbackAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        recyclerView.setOnItemClickListener(new b_2.b_3<FeedBackbean.FeedbackListBean>() {
            @Override
            public void a(View view, int position, FeedBackbean.FeedbackListBean item) {
                // Rows without an answer show a placeholder reply text instead of an empty line.
                String answer = TextUtils.isEmpty(item.answer) ? "暂未回复" : item.answer;
                new AlertDialog.Builder(mActivity)
                        .setTitle("反馈详情")
                        .setMessage("内容：" + item.content + "\n\n回复：" + answer)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
        loadData();
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        // The lookup key here is the phone number, not the userId that the complaint and document
        // lists send.
        params.put("phone", PrefsUtils.getString("phone", "phone", ""));
        HashMap<String, String> data = new RequestSigner().buildSignedParams(params, "feedback/answer/feedback/apiList");
        data.put("myphone", PrefsUtils.getString("phone", "phone", ""));
        data.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/feedback/answer/feedback/apiList", data,
                new JsonCallback<FeedBackbean>(FeedBackbean.class, mActivity, "正在加载...") {
                    @Override
                    public void onSuccess(Response response, FeedBackbean reply) {
                        // A missing level anywhere in the reply, or an empty list, ends with a
                        // toast and leaves the adapter untouched.
                        if (reply.data == null || reply.data.feedbackList == null || reply.data.feedbackList.size() == 0) {
                            ToastUtils.show("暂无反馈");
                            return;
                        }
                        // In the paged complaint list, b is the call used on refresh and a the one
                        // used on load-more. This single load uses b.
                        adapter.b(reply.data.feedbackList);
                    }
                });
    }
}

/*
 * Lists the user's bookings and opens a detail screen for the tapped one, passing its id as the
 * "id" extra. Unlike the other personal lists, it signs with ApiSigner and posts to a different
 * host. It sends the stored code_id, the device id and a stored token instead of userId, phone and
 * verify code. The list loads once, with refresh and load-more disabled.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.personal.adapter.MyAppointmentAdapter;
import com.app.jnga.http.entity.MyAppointment;
import com.app.jnga.utils.ApiSigner;
import com.app.jnga.utils.SystemUtils;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 我的户政预约：列表，点击进入预约详情
 */
public class MyAppointmentActivity extends BaseBackActivity {
    private ZRecyclerView recyclerView;
    private MyAppointmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("我的预约");
        recyclerView = (ZRecyclerView) findView(R.id.zry_view);
        adapter = new MyAppointmentAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        recyclerView.setOnItemClickListener(new b_2.b_3<MyAppointment.Data>() {
            @Override
            public void a(View view, int position, MyAppointment.Data item) {
                IntentUtils.startActivity(mActivity, MyAppointmentDetailsActivity.class, "id", item.id);
            }
        });
        loadData();
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fcard", PrefsUtils.getString("code_id", "code_id", ""));
        params.put("uuid", SystemUtils.getPhoneDeviceId(mActivity));
        params.put("token", PrefsUtils.getString("token", "token", ""));
        // The map from ApiSigner is posted exactly as returned. Nothing is added after signing,
        // unlike the RequestSigner calls that append myphone and tokencard.
        HttpRequest.post("http://203.0.113.10/api/appoint/myappoint", new ApiSigner().buildSignedParams(params, "appoint/myappoint"),
                new JsonCallback<MyAppointment>(MyAppointment.class, mActivity, "正在加载...") {
                    @Override
                    public void onSuccess(Response response, MyAppointment reply) {
                        // Null or empty data gives a toast and leaves the list empty.
                        if (reply.data == null || reply.data.size() == 0) {
                            ToastUtils.show("暂无预约");
                            return;
                        }
                        adapter.b(reply.data);
                    }
                });
    }
}

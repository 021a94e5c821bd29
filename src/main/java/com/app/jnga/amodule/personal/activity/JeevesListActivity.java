/*
 * Lists the user's documents in a single non-paged list. onCreate sets up the ZRecyclerView with
 * refresh and load-more disabled and calls loadData once. loadData signs the userId, adds the
 * stored phone and verify code, and posts. A non-empty data array goes straight into the adapter.
 * This screen sets no item-click listener.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.personal.adapter.JeevesAdapter;
import com.app.jnga.http.entity.Jeeves;
import com.app.jnga.utils.RequestSigner;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 我的文书：列表每行的按钮下载并打开文书
 */
public class JeevesListActivity extends BaseBackActivity {
    private ZRecyclerView recyclerView;
    private JeevesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("我的文书");
        recyclerView = (ZRecyclerView) findView(R.id.zry_view);
        adapter = new JeevesAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        loadData();
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", PrefsUtils.getString("user_id", "user_id", ""));
        // The path passed to the signer matches the tail of the posted URL. The same pairing
        // appears in every RequestSigner call in these screens.
        HashMap<String, String> data = new RequestSigner().buildSignedParams(params, "document/jeeves/jeeves/apiList");
        data.put("myphone", PrefsUtils.getString("phone", "phone", ""));
        data.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/document/jeeves/jeeves/apiList", data,
                new JsonCallback<Jeeves>(Jeeves.class, mActivity, "正在加载...") {
                    @Override
                    public void onSuccess(Response response, Jeeves reply) {
                        // A null or empty data array gives a toast and no adapter change.
                        if (reply.data == null || reply.data.size() == 0) {
                            ToastUtils.show("暂无文书");
                            return;
                        }
                        adapter.b(reply.data);
                    }
                });
    }
}

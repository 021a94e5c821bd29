/*
 * Lists the user's own complaint and consultation records page by page, pageSize 10 at a time,
 * with pull-to-refresh and load-more. Refresh resets pageNo to 1 and replaces the adapter
 * contents; load-more advances pageNo and appends. Both go through loadData, which signs the
 * paging parameters and posts them. The reply's total count is kept in totalCount so later
 * load-more calls can stop at the last page. Tapping a row opens a dialog with its content and
 * answer.
 */
package com.app.jnga.amodule.personal.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.personal.adapter.ConsultationAdapter;
import com.app.jnga.http.entity.ComplainList;
import com.app.jnga.utils.RequestSigner;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.gui.zrecyclerview.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 我的投诉咨询：分页列表，点击查看内容和回复
 */
public class ConsultationActivity extends BaseBackActivity {
    private ZRecyclerView recyclerView;
    private ConsultationAdapter adapter;
    /**
     * The page currently requested or last loaded, counted from 1. Both the load listener and the
     * request callback read and change it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * The record total from the last successful reply, 0 until one arrives.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        setTitle("我的投诉咨询");
        initViews();
    }

    private void initViews() {
        recyclerView = (ZRecyclerView) findView(R.id.zry_view);
        adapter = new ConsultationAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        recyclerView.setOnItemClickListener(new b_2.b_3<ComplainList.List>() {
            @Override
            public void a(View view, int position, ComplainList.List item) {
                String answer = TextUtils.isEmpty(item.answer) ? "暂未回复" : item.answer;
                new AlertDialog.Builder(mActivity)
                        .setTitle(TextUtils.isEmpty(item.title) ? "详情" : item.title)
                        .setMessage("内容：" + item.content + "\n\n回复：" + answer)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                // The number of pages, rounded up. For example, 23 records at 10 per page give
                // ceil(2.3) = 3, so a request for page 4 is skipped and the list only ends its
                // loading state.
                int total = (int) Math.ceil((double) totalCount / (double) pageSize);
                pageNo = pageNo + 1;
                if (pageNo <= total) {
                    loadData(false);
                } else {
                    recyclerView.setLoadComplete();
                }
            }
        });
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", PrefsUtils.getString("user_id", "user_id", ""));
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        HashMap<String, String> data = new RequestSigner().buildSignedParams(params, "complaint/complaintInfo/apiList");
        data.put("myphone", PrefsUtils.getString("phone", "phone", ""));
        data.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/complaint/complaintInfo/apiList", data,
                new JsonCallback<ComplainList>(ComplainList.class, mActivity, "正在加载...") {
                    @Override
                    public void onSuccess(Response response, ComplainList reply) {
                        // A missing count is treated as zero, so the next load-more finds no
                        // further page.
                        totalCount = reply.data.count == null ? 0 : Integer.parseInt(reply.data.count);
                        if (isRefresh) {
                            adapter.b(reply.data.list);
                        } else {
                            adapter.a(reply.data.list);
                        }
                        recyclerView.setLoadComplete();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (!isRefresh) {
                            // A failed load-more rolls pageNo back so the next attempt asks for
                            // the same page again. A failed refresh leaves pageNo at 1.
                            pageNo = pageNo - 1;
                        }
                        super.onError(code, msg);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Ends the refresh or load-more indicator whatever the outcome, including
                        // errors where onSuccess never runs.
                        recyclerView.setLoadComplete();
                    }
                });
    }
}

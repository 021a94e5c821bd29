/*
 * Pages through notices in a ZRecyclerView, ten at a time, with pull-to-refresh and load-more.
 * loadNotices posts pageNo and pageSize, stores the server's total count and passes the result to
 * showNotices. showNotices creates the adapter on first use and hands the list over by a different
 * adapter method for refreshes than for loads of a further page. pageNo, totalCount and adapter
 * are shared between the list listeners and the request callbacks. A row tap opens
 * NoticeDetailedActivity with the item id.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.main.activity.NoticeDetailedActivity;
import com.app.jnga.amodule.personal.adapter.NoticeAdapter;
import com.app.jnga.http.entity.MainNotice;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

public class NoticeListActivity extends BaseBackActivity {

    private ZRecyclerView recyclerView;
    private NoticeAdapter adapter;
    /**
     * Replaced on every successful response; it stays 0 until the first one arrives.
     */
    private int totalCount;//总数据量
    /**
     * One-based page index sent to the server.
     */
    private int pageNo=1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        initViews();
    }

    public void initViews() {
        setTitle("通知公告");
        recyclerView = (ZRecyclerView) findView(R.id.zry_view);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLinearLayout(true);

        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.b_2.b_3<MainNotice.List>() {
            @Override
            public void a(View view, int position, MainNotice.List item) {
                IntentUtils.startActivity(mActivity, NoticeDetailedActivity.class,"id",item.id);
            }
        });
        recyclerView.addDefaultItemDecoration();
        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) {
                    // adapter is null until the first successful load, hence the check before
                    // calling d.
                    adapter.d();
                }
                pageNo=1;
                loadNotices(true);
            }

            @Override
            public void onLoadMore() {
                // Example: totalCount 23 and pageSize 10 give ceil(2.3) = 3 pages. From pageNo 3
                // the increment makes it 4, which is greater than 3, so no request is made and
                // loading is marked complete. In that branch pageNo stays at 4. With totalCount 0
                // there are 0 pages, and every load-more just completes.
                int totalPages = (int) Math.ceil(totalCount / (double)pageSize);
                pageNo++;
                if (pageNo <= totalPages) {
                    loadNotices(false);
                } else {
                    recyclerView.setLoadComplete();
                }
            }
        });
        // First load when the screen opens, requesting page 1.
        loadNotices(true);
    }

    private void loadNotices(boolean isRefresh) {
        HashMap tokenParams = new HashMap<>();
        tokenParams.put("pageNo",pageNo+"");
        tokenParams.put("pageSize",pageSize+"");

        HttpRequest.post("https://203.0.113.20:8443/jnga/appService/notice/appNotice/noticeList", tokenParams, new JsonCallback<MainNotice>(MainNotice.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, MainNotice bean) {
                // Integer.parseInt throws NumberFormatException if count is not a plain integer
                // string.
                totalCount = Integer.parseInt(bean.data.count);
                if (isRefresh){
                    showNotices(bean,true);
                } else {
                    showNotices(bean,false);
                }

            }
            @Override
            public void onError(int code, String msg) {
                if (!isRefresh) {
                    // Undoes the increment made in onLoadMore, so the next load-more asks for the
                    // same page again.
                    pageNo--;
                }
                ToastUtils.show(msg.toString());
            }
        });

    }
    public void showNotices(MainNotice data,boolean isUpdate) {
        if (adapter == null) {
            adapter = new NoticeAdapter();
            recyclerView.setAdapter(adapter);
        }

        // Refresh results go to adapter.b and later pages to adapter.a; both branches then end the
        // list's loading state.
        if (isUpdate) {
            adapter.b(data.data.list);
            recyclerView.setLoadComplete();
        } else {
            adapter.a(data.data.list);
            recyclerView.setLoadComplete();
        }
    }
}

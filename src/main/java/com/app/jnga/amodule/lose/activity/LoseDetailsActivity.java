/*
 * Shows a paged, searchable list of lost-item records fetched from a server endpoint. initViews
 * sets up pull-to-refresh and load-more on the recycler view and starts the first load. The submit
 * button reruns the search from page one with the text in the clearable edit box. loadData posts
 * pageNo, pageSize and the query; on success its callback hands the page to showList, and on
 * failure it shows the error and rolls the page back. pageNo and totalCount are shared by these
 * paths, and totalCount from the latest response limits how far load-more can go.
 */
package com.app.jnga.amodule.lose.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.lose.adapter.LoseItemAdapter;
import com.app.jnga.http.entity.Lose;
import com.weavey.loading.lib.LoadingLayout;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.KeyBoardUtils;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 类描述：失物招领，挂失详情界面
 */
public class LoseDetailsActivity extends BaseBackActivity implements View.OnClickListener {

    private ZRecyclerView zryLoseDetails;
    private LoseItemAdapter adapter;
    private TextView btnSubmit;
    private ZEditTextWithClear zedClear;
    private LoadingLayout loadingLayout2;
    /**
     * One-based page index sent to the server. Refresh and search reset it to 1, and load-more
     * increments it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Total record count from the last successful response, used to work out the last page.
     */
    private int totalCount;//总个数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_details);
        setTitle("失物招领、挂失详情");
        initViews();
    }

    public void initViews() {
        zryLoseDetails = (ZRecyclerView) findView(R.id.zry_lose_details);
        btnSubmit = (TextView) findView(R.id.btn_submit);
        zedClear = (ZEditTextWithClear) findView(R.id.zed_clear);
        loadingLayout2 = (LoadingLayout) findView(R.id.zry_loading_layout);
        zryLoseDetails.setLinearLayout(true);
        zryLoseDetails.setRefreshEnabled(true);
        zryLoseDetails.setLoadMoreEnabled(true);
        zryLoseDetails.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The adapter is created lazily by the first successful load, so it can still be
                // null here.
                if (adapter != null) {
                    adapter.d();
                }
                pageNo = 1;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                // Last page, rounded up. With 23 records and pageSize 10, 2.3 becomes 3 pages; the
                // 1.0 forces floating division, because integer 23/10 would give 2 and lose the
                // last page. While totalCount is still 0, maxPage is 0 and no request is sent.
                int maxPage = (int) Math.ceil(1.0 * totalCount / pageSize);

                // pageNo is advanced before the check, so a failed load-more has to undo it, which
                // onError does when isRefresh is false.
                pageNo++;
                if (pageNo <= maxPage) {

                    loadData(false);
                } else {

                    zryLoseDetails.setLoadComplete();
                }
            }
        });
        loadData(true);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Posts the current page and query. isRefresh decides which adapter call showList uses and
     * whether a failure rolls back pageNo.
     */
    private void loadData(final boolean isRefresh) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "" + pageSize);
        param.put("queryInfo", zedClear.getText().toString());
        HttpRequest.post("https://203.0.113.5:8443/portal/appService/convenience/lostitem/lostItem/wrapList",
                param, new JsonCallback<Lose>(Lose.class) {

            @Override
            public void onStart() {
                super.onStart();
                // Changes the loading layout's status and disables submit so a second search can't
                // start while this request runs; onFinished re-enables it.
                loadingLayout2.setStatus(4);
                btnSubmit.setEnabled(false);
            }

            @Override
            public void onSuccess(Response response, Lose lose) {
                totalCount = Integer.parseInt(lose.data.count);//获得总条数

                if (isRefresh) {

                    showList(lose, true);
                } else {

                    showList(lose, false);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                loadingLayout2.setErrorText(msg);
                loadingLayout2.setStatus(2);
                // Only load-more advanced pageNo before the request, so only it is rolled back; a
                // refresh stays on page 1.
                if (!isRefresh) {
                    pageNo--;
                }
                zryLoseDetails.setLoadComplete();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                btnSubmit.setEnabled(true);
            }
        });
    }

    /**
     * Creates and attaches the adapter on first use, then passes the page through one adapter call
     * for a refresh and another for a load-more. It then picks the empty or content status.
     */
    private void showList(Lose lose, boolean isRefresh) {
        if (adapter == null) {
            adapter = new LoseItemAdapter();
            zryLoseDetails.setAdapter(adapter);
        }

        if (isRefresh) {

            adapter.b(lose.data.list);
            zryLoseDetails.setLoadComplete();
        } else {

            adapter.a(lose.data.list);
            zryLoseDetails.setLoadComplete();
        }

        // The check covers only the page just received (null or empty list), not everything the
        // adapter already holds.
        if (lose.data.list == null || lose.data.list.isEmpty()) {
            //没有记录
            loadingLayout2.setEmptyText("没有您查询的相关记录");
            loadingLayout2.setStatus(1);
        } else {

            loadingLayout2.setStatus(0);
        }
    }

    /**
     * Submit starts a new search from page one with the current query, hiding the soft keyboard
     * first.
     */
    @Override
    public void onClick(View v) {
        pageNo = 1;
        KeyBoardUtils.hideSoftInput(this, zedClear);
        loadData(true);
    }
}

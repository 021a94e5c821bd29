/*
 * Lists missing-person records page by page for the name in the search box. Every load posts
 * pageNo, pageSize and the box text, and the refresh flag decides whether the adapter's list is
 * replaced or extended. Pull-to-refresh, the search button and the first load all reset to page 1.
 * Load-more advances pageNo only up to the page count derived from the total in the last reply.
 */
package com.app.jnga.amodule.population.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.population.adapter.PopulationAdapter;
import com.app.jnga.http.entity.Population;
import com.weavey.loading.lib.LoadingLayout;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.KeyBoardUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

public class PopulationDetailedActivity extends BaseBackActivity implements View.OnClickListener {
    private ZRecyclerView recyclerView;
    private PopulationAdapter adapter;
    private ZEditTextWithClear searchInput;
    private TextView searchButton;
    private LoadingLayout loadingLayout;

    /**
     * pageNo and totalCount are shared between the load listener and the response callback;
     * totalCount is updated from every successful reply.
     */
    private int pageNo = 1;//当前的页码
    private int totalCount;//总的列表数目
    private int pageSize = 10;//每页显示的数目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_population_detailed);
        setTitle("走失人口查询");
        initView();
    }


    public void initView() {
        recyclerView = (ZRecyclerView) findView(R.id.zry_view);
        searchButton = (TextView) findView(R.id.btn_submit);
        searchInput = (ZEditTextWithClear) findView(R.id.zed_clear);

        loadingLayout = (LoadingLayout) findView(R.id.zry_loading_layout);
        searchInput.setText(getIntent().getStringExtra("strayMan"));
        recyclerView.setLinearLayout(true);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) {
                    adapter.d();
                }
                pageNo = 1;
                loadPage(true);
            }

            @Override
            public void onLoadMore() {
                // The page count is rounded up: 23 records at 10 per page gives ceil(2.3) = 3
                // pages. pageNo is increased before the check, so after the last page it stays one
                // past it until a refresh or search resets it to 1.
                int totalPage = (int) Math.ceil((double) totalCount / pageSize);
                pageNo++;
                if (pageNo <= totalPage) {
                    loadPage(false);
                } else {
                    recyclerView.setLoadComplete();
                }
            }
        });
        // The first load runs with the strayMan text passed in, even when that text is empty; the
        // empty check applies only to the search button.
        loadPage(true);

        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                KeyBoardUtils.hideSoftInput(this, searchInput);
                pageNo = 1;
                loadPage(true);
            } else {
                ToastUtils.show("请输入查询姓名");
            }

        }

    }

    /**
     * 查询走失人口
     */
    private void loadPage(final boolean refresh) {
        HashMap<String,String> params=new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("queryInfo", searchInput.getText().toString());
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/convenience/strayman/strayMan/wrapList",params,new JsonCallback<Population>(Population.class) {
        @Override
        public void onStart() {
            super.onStart();
            // The search button stays disabled from the start of a request until onFinished, so a
            // new search cannot be started while one is running.
            loadingLayout.setStatus(4);
            searchButton.setEnabled(false);
        }
            @Override
            public void onSuccess(Response call, Population success) {
                // count arrives as a string, and a non-numeric value makes parseInt throw.
                totalCount = Integer.parseInt(success.data.count);
                if (refresh) {
                    showResult(success,true);
                } else {
                    showResult(success,false);
                }
            }

            @Override
            public void onError(int res, String err) {
                loadingLayout.setErrorText(err);
                loadingLayout.setStatus(2);
                // A failed load-more rolls pageNo back, so the next attempt asks for the same page
                // again; a failed refresh leaves pageNo at 1.
                if (!refresh) {
                    pageNo--;
                }
                recyclerView.setLoadComplete();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                searchButton.setEnabled(true);
            }
        });

    }

    public void showResult(Population lostPeopleInfo, boolean isRefresh) {
        // The adapter is created on the first successful reply and reused after that.
        if (adapter == null) {
            adapter = new PopulationAdapter(this);
            recyclerView.setAdapter(adapter);
        }

        // Both branches end the list's loading state; they differ only in which adapter call
        // receives the new list.
        if (isRefresh) {
            adapter.b(lostPeopleInfo.data.list);
            recyclerView.setLoadComplete();
        } else {
            adapter.a(lostPeopleInfo.data.list);
            recyclerView.setLoadComplete();
        }

        // An empty or null page switches the layout to the no-records message, including when the
        // page comes from load-more.
        if (lostPeopleInfo.data.list == null || lostPeopleInfo.data.list.isEmpty()) {
            loadingLayout.setEmptyText("没有您查询的相关记录");
            loadingLayout.setStatus(1);
        } else {
            loadingLayout.setStatus(0);
        }
    }
}

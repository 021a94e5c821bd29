/*
 * Runs a keyword search: the "name" intent extra is posted to the convenience-service search
 * endpoint, and the results fill a one-column list. Tapping a row opens ActGuideDetailsActivity
 * with that row's Business.Data under the "data" extra. Refresh and load-more are switched off,
 * and searchBusiness is called only from initViews, so each screen makes one request. A text view
 * asking for a different keyword is set as the list's empty view.
 */
package com.app.jnga.amodule.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.actguide.activity.ActGuideDetailsActivity;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.main.adapter.SearchAdapter;
import com.app.jnga.http.entity.Business;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

public class SearchActivity extends BaseBackActivity {
    private String keyword;
    private ZRecyclerView recyclerView;
    private SearchAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitle("便民查询");
        initViews();
    }

    public void initViews() {
        keyword = getIntent().getStringExtra("name");
        recyclerView = (ZRecyclerView) findView(R.id.zry_view);
        recyclerView.setLinearLayout(true);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        TextView emptyView = new TextView(context);
        emptyView.setText("对不起，没有您查询的内容，请更换关键词查询!");
        recyclerView.setEmptyView(emptyView);
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.b_2.b_3<Business.Data>() {
            @Override
            public void a(View view, int position, Business.Data data) {
                Intent i = new Intent(context, ActGuideDetailsActivity.class);
                // putExtra with an object compiles only because Business.Data is Serializable or
                // Parcelable.
                i.putExtra("data", data);
                startActivity(i);
            }
        });
        searchBusiness();
    }

    private void searchBusiness() {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", keyword);
        String url = "https://203.0.113.5:8443/jnga/appService/convenience/menu/menuTJn/search";
        HttpRequest.post(url, params, new JsonCallback<Business>(Business.class, context, "正在载入...") {
            @Override
            public void onSuccess(Response response, final Business s) {
                // The response has already been parsed into Business before this runs; only the
                // success path is handled here.
                showResult(s);
            }

        });
    }

    /**
     * The SearchAdapter is created and attached on the first response only; later calls reuse the
     * same instance.
     */
    public void showResult(Business o) {
        if (resultAdapter == null) {
            resultAdapter = new SearchAdapter();
            recyclerView.setAdapter(resultAdapter);
        }
        resultAdapter.b(o.data);
    }


}

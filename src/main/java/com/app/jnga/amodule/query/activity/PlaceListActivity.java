/*
 * Lists the counties that offer a given office category, as the step between PlaceActivity and
 * PlaceDetailsActivity. The category arrives in the "data" extra and is sent to loadCounties,
 * whose callback passes the reply to showCounties. Tapping a county opens PlaceDetailsActivity
 * with the same category plus the tapped county name. The category is therefore used both for this
 * request and for the next screen.
 */
package com.app.jnga.amodule.query.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.query.adapter.PlaceListAdapter;
import com.app.jnga.http.entity.Place;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

public class PlaceListActivity extends BaseBackActivity {

    private ZRecyclerView recyclerView;
    private PlaceListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_list);
        setTitle("办事场所县市区查询");
        initView();
    }

    public void initView(){
        Intent intent = getIntent();
        // Declared final so the click listener below can capture it and forward it unchanged.
        final String data = intent.getStringExtra("data");
        recyclerView = (ZRecyclerView) getView(R.id.zry_view);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String county) {
                Intent intent = new Intent(mActivity, PlaceDetailsActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("counties",county);
                mActivity.startActivity(intent);
            }
        });
        loadCounties(data);
    }

    /**
     * 加载区县信息
     * @param data  信息类别
     */
    private void loadCounties(String data){
        HashMap<String,String> params = new HashMap<>();
        // Only the category is sent; the reply's data lists county names.
        params.put("subdivisionProject",data);
        HttpRequest.requestParams("https://203.0.113.5:8443/jnga/appService/convenience/officeaddrestelinquiries/officeaddresTelinquiries/queryCounties",params, new JsonCallback<Place>(Place.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, Place reply) {
                showCounties(reply);
            }
        });
    }

    /**
     * 显示区县信息
     */
    public void showCounties(Place reply){
        // The adapter is created and attached on the first reply, then reused.
        if (adapter == null) {
            adapter = new PlaceListAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(reply.data);
    }
}

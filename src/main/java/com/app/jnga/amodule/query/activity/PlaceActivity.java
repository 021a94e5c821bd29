/*
 * Lists office-place categories fetched from the server and routes a tapped category to the next
 * screen. loadSubdivisions posts the request, and its callback passes the reply to showPlaces,
 * which fills the list. Tapping "派出所" opens PlaceListActivity so a county is chosen first. Tapping
 * any other category goes straight to PlaceDetailsActivity with an empty county.
 */
package com.app.jnga.amodule.query.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.query.adapter.PlaceNameAdapter;
import com.app.jnga.http.entity.Place;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 *办事场所综合查询
 */
public class PlaceActivity extends BaseBackActivity {

    private ZRecyclerView      recyclerView;
    private PlaceNameAdapter   adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place);
        setTitle("办事场所细分项查询");
        initList();
    }

    public void initList() {
        recyclerView = (ZRecyclerView) getView(R.id.zry_view);
        // The list loads once, with no pull-to-refresh and no paging.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // Only the exact string "派出所" takes the county step; every other value, null
                // included, goes straight to details.
                if(!"派出所".equals(data)){
                    Intent intent = new Intent(mActivity, PlaceDetailsActivity.class);
                    intent.putExtra("data", data);
                    // An empty county is sent, so PlaceDetailsActivity posts counties as "".
                    intent.putExtra("counties","");
                    mActivity.startActivity(intent);
                }else {
                    IntentUtils.startWithExtra(mActivity,  PlaceListActivity.class,"data",data);
                }

            }
        });
        loadSubdivisions();
    }

    /**
     * 加载细分地点
     */
    private void loadSubdivisions() {
        // The request carries an empty body; the reply's data supplies the category strings.
        HttpRequest.requestString("https://203.0.113.5:8443/jnga/appService/convenience/officeaddrestelinquiries/officeaddresTelinquiries/querySubdivisionProject","", new JsonCallback<Place>(Place.class, mActivity, "正在加载...") {

            @Override
            public void onSuccess(Response response, Place reply) {
                showPlaces(reply);
            }
        });
    }

    /**
     * 显示细分地点
     */
    public void showPlaces(Place reply){
        // The adapter is created and attached on the first reply, then reused for any later reply.
        if (adapter == null) {
            adapter = new PlaceNameAdapter();
            recyclerView.setAdapter(adapter);
        }

        // Replaces the list contents with reply.data.
        adapter.setDatas(reply.data);
    }

}

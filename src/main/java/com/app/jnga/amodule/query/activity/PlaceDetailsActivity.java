/*
 * Shows address and phone entries for one office category, optionally narrowed to a county.
 * initView reads the "data" and "counties" extras, sets up a static list and passes both values to
 * queryDetails. queryDetails posts them as subdivisionProject and counties, and showDetails fills
 * the list from the reply. PlaceActivity opens this screen with an empty county, and
 * PlaceListActivity opens it with the county the user picked.
 */
package com.app.jnga.amodule.query.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.query.adapter.PlaceDetailsAdapter;
import com.app.jnga.http.entity.PlaceDetails;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

public class PlaceDetailsActivity extends BaseBackActivity {

    private ZRecyclerView              recyclerView;
    private PlaceDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_details);
        setTitle("地址电话信息查询");
        initView();
    }

    public void initView(){
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        // Passed on as received; a caller that omits the extra puts a null value into the
        // parameter map.
        String counties = intent.getStringExtra("counties");
        recyclerView = (ZRecyclerView) getView(R.id.zry_view);
        // The list loads once, with no pull-to-refresh and no paging.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        queryDetails(data,counties);
    }

    /**
     * 查询详细信息
     * @param subdivision  信息类别
     * @param counties   区县
     */
    private void queryDetails(String subdivision,String counties){
        HashMap<String,String> params = new HashMap<>();
        params.put("subdivisionProject",subdivision);
        params.put("counties",counties);
        // The reply is bound through PlaceDetails, and its data field becomes the list items.
        HttpRequest.requestParams("https://203.0.113.5:8443/jnga/appService/convenience/officeaddrestelinquiries/officeaddresTelinquiries/queryAddressTel",params, new JsonCallback<PlaceDetails>(PlaceDetails.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, PlaceDetails reply) {
                showDetails(reply);
            }
        });
    }

    /**
     * 显示详细信息
     */
    public void showDetails(PlaceDetails reply){
        // The adapter is created and attached on the first reply, then reused.
        if (adapter == null) {
            adapter = new PlaceDetailsAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(reply.data);
    }
}

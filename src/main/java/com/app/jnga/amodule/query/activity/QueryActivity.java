/*
 * Builds the combined-query menu from a JSON asset bundled with the app and opens the feature
 * matching each tapped item. onCreate reads the login token, sets up the list, then loadItems
 * parses the asset and showItems binds it. The click handler dispatches on the item's string id.
 * Item 13 checks the token that was read at creation, item 14 opens the url carried by the item
 * itself, and any id not matched falls through to HandlingActivity.
 */
package com.app.jnga.amodule.query.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.against.activity.AgainstActivity;
import com.app.jnga.amodule.base.AgentWebActivity;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.drive.activity.DriveIdActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.lose.activity.LoseDetailsActivity;
import com.app.jnga.amodule.map.activity.MapActivity;
import com.app.jnga.amodule.personal.activity.JeevesListActivity;
import com.app.jnga.amodule.population.activity.PopulationDetailedActivity;
import com.app.jnga.amodule.query.adapter.SyntheticalAdapter;
import com.app.jnga.entity.QueryItem;
import com.app.jnga.http.entity.QueryReply;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.GsonUtils;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

public class QueryActivity extends BaseBackActivity {
    private ZRecyclerView recyclerView;
    private SyntheticalAdapter adapter;
    /**
     * Read only in onCreate, so it keeps the value it had when this activity was created.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);
        setTitle("综合查询");
        token = PrefsUtils.getString("token", "token", "");
        initList();
        loadItems();
    }

    public void initList() {
        recyclerView = (ZRecyclerView) getView(R.id.zry_main);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<QueryItem>() {
            @Override
            public void onItemClick(View view, int position, QueryItem data) {
                // Ids are compared as strings; for example id "3", or any id not listed, reaches
                // the final else and opens HandlingActivity with no extras, so it shows its
                // default page.
                if ("0".equals(data.id)) {
                    //重名重姓查询
                    IntentUtils.start(mActivity, RepeatNameActivity.class);
                } else if ("1".equals(data.id)) {
                    //人口基础信息查询
                    IntentUtils.start(mActivity, PopulationDetailedActivity.class);
                } else if ("2".equals(data.id)) {
                    IntentUtils.start(mActivity, LoseDetailsActivity.class);
                }else if ("5".equals(data.id)) {
                    //机动车驾驶证查询
                    IntentUtils.start(mActivity, DriveIdActivity.class);
                }else if ("4".equals(data.id)) {
                    IntentUtils.start(mActivity, AgainstActivity.class);
                }else if ("6".equals(data.id)) {
                    //地图地理信息查询
                    IntentUtils.start(mActivity, MapActivity.class);
                }else if ("7".equals(data.id)) {
                    //字型字义查字
                    IntentUtils.start(mActivity, WordActivity.class);
                }else if ("8".equals(data.id)) {
                    //出入境证件办理进度
                    IntentUtils.start(mActivity, EntryWebActivity.class);
                }else if ("9".equals(data.id)){
                    //交通遇援
                    IntentUtils.start(mActivity, TrafficActivity.class);
                }else if ("10".equals(data.id)){
                    // Ids "10" and "11" only show a toast and open no screen.
                    ToastUtils.show("该功能正在研发，敬请期待");
                }else if ("11".equals(data.id)){
                    ToastUtils.show("该功能正在研发，敬请期待");
                }else if ("12".equals(data.id)){
                    //办事场所综合查询
                    IntentUtils.start(mActivity, PlaceActivity.class);
                }else if ("13".equals(data.id)){
                    //公安家政服务综合平台查询
                    if("".equals(token)){
                        IntentUtils.startWithExtra(mActivity, LoginActivity.class,"start","13");
                    }else {
                        IntentUtils.start(mActivity, JeevesListActivity.class);
                    }
                }else if ("14".equals(data.id)){
                    // Unlike the other items, this one takes its address from the item data and
                    // passes it as "extra_url".
                    Intent intent = new Intent(QueryActivity.this, AgentWebActivity.class);
                    // The start is flagged FLAG_ACTIVITY_NEW_TASK, unlike the IntentUtils starts
                    // used for the other items.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_url", data.url);
                    startActivity(intent);
                } else {
                    IntentUtils.start(mActivity, HandlingActivity.class);
                }
            }
        });
    }

    private void loadItems() {

        try {
            // The menu comes from the bundled asset, not from the server.
            QueryReply reply = GsonUtils.fromJson(FileUtils.readString(mActivity.getAssets().open("demo_data/query_item.txt")), QueryReply.class);

            showItems(reply.datas);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showItems(ArrayList<QueryItem> items) {
        // The adapter is created and attached on first use, then reused.
        if (adapter == null) {
            adapter = new SyntheticalAdapter();
            recyclerView.setAdapter(adapter);
        }

        adapter.setDatas(items);
    }

}

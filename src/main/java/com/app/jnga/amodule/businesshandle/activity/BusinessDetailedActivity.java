/*
 * Screen that lists cross-border services grouped under headings. onCreate sets the layout and
 * title and prepares the recycler view and click handling. loadData then reads a bundled JSON
 * asset into an AppBusinessReply, flattens its groups with toItems and hands the result to
 * AppBusinessAdapter through showItems. Tapping one of two named entries opens BusinessWebActivity
 * with a start code that selects its page.
 */
package com.app.jnga.amodule.businesshandle.activity;

import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.businesshandle.adapter.AppBusinessAdapter;
import com.app.jnga.amodule.businesshandle.bean.AppBusinessItem;
import com.app.jnga.amodule.businesshandle.bean.AppBusinessReply;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.GsonUtils;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.gui.zrecyclerview.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

public class BusinessDetailedActivity extends BaseBackActivity {

    private ZRecyclerView       recyclerView;
    private AppBusinessAdapter  adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_main);
        setTitle("出入境办理");
        initRecyclerView();
        loadData();
    }
    private void initRecyclerView() {
        recyclerView = (ZRecyclerView)findView(R.id.zry_business_main);

        recyclerView.setRefreshEnabled(false);//是否设置刷新
        recyclerView.setLoadMoreEnabled(false);//是否设置加载更多

        recyclerView.setGridLayout(false, 2);
        // Dispatch is by the item's display name: the first name opens start code "1" and the
        // second opens "2"; headings and every other entry do nothing.
        recyclerView.setOnItemClickListener(new b_2.b_3<AppBusinessItem>() {
            @Override
            public void a(View v, int position, AppBusinessItem data) {
                 if ("出国/往来港澳台湾证件申请".equals(data.name)){//出入境
                    IntentUtils.startActivity(mActivity, BusinessWebActivity.class, "start", "1");
                }else if ("双向速递港澳旅游再次签注申请".equals(data.name)){//出入境
                    IntentUtils.startActivity(mActivity, BusinessWebActivity.class, "start", "2");
                }
            }
        });
    }

    /**
     * An IOException while reading the asset is only printed, so the list stays empty and no
     * adapter is created.
     */
    private void loadData() {
        try {
            String allText = FileUtils.readString(mActivity.getAssets().open("demo_data/app_business.txt"));
            AppBusinessReply reply = GsonUtils.fromJson(allText, AppBusinessReply.class);
            showItems(toItems(reply.datas));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each group becomes one heading item of type 1 followed by one type 2 item per entry, in
     * order; for example, groups with 3 and 2 entries give 7 items: heading, 3 entries, heading, 2
     * entries.
     */
    private ArrayList<AppBusinessItem> toItems(ArrayList<AppBusinessReply.Data> datas) {
        ArrayList<AppBusinessItem> ret = new ArrayList<>();
        for (AppBusinessReply.Data data : datas) {
            AppBusinessItem mainItem = new AppBusinessItem();
            mainItem.name = data.type_name;
            mainItem.id = data.type_id;
            mainItem.type = 1;
            ret.add(mainItem);

            for (AppBusinessReply.Item subItem : data.items) {
                AppBusinessItem item = new AppBusinessItem();
                item.name = subItem.name;
                item.id = subItem.id;
                item.img_url = subItem.img_url;
                item.type = 2;
                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * The adapter is created and attached on the first call only; later calls reuse it.
     */
    private void showItems(ArrayList<AppBusinessItem> items) {
        if (adapter == null) {
            adapter = new AppBusinessAdapter();
            recyclerView.setAdapter(adapter);
        }

        adapter.b(items);
    }

}

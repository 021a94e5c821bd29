/*
 * Shows a fixed list of appointment kinds read from a bundled asset and opens a matching screen
 * for each tapped item. onCreate sets up recyclerView before loading, because showItems attaches
 * the adapter to it. The JSON is parsed into a ReservationReply, and its datas list feeds the
 * adapter. If reading the asset throws an IOException, only a stack trace is printed and the list
 * gets no items.
 */
package com.app.jnga.amodule.reservation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.reservation.adapter.ReservationAdapter;
import com.app.jnga.entity.ReservationItem;
import com.app.jnga.http.entity.ReservationReply;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.GsonUtils;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.gui.zrecyclerview.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

public class ReservationActivity extends BaseBackActivity {

    private ZRecyclerView recyclerView;
    private ReservationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synthetical);
        setTitle("网上预约");

        initRecyclerView();
        loadData();
    }

    public void initRecyclerView() {
        recyclerView = (ZRecyclerView) getView(R.id.zry_main);
        // Refresh and load-more are both off, so the list holds only what loadData reads from the
        // asset in one pass.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnItemClickListener(new b_2.b_3<ReservationItem>() {
            @Override
            public void a(View view, int position, ReservationItem item) {
                // Routing is by item id, with the literal on the left so a null id falls to the
                // last branch. "chrjblyy", "0" and "jdyy" open the web screen with the id as the
                // "start" extra. "hzyy" opens ReservationDetailedActivity. Every other id,
                // including "cgyy" and "jgyy", opens ReservationDetailedsActivity. Both detail
                // screens receive the id and name extras.
                if ("chrjblyy".equals(item.id)) {
                    IntentUtils.startActivity(mActivity, ReservationWebActivity.class, "start", "chrjblyy");
                } else if ("0".equals(item.id)) {
                    IntentUtils.startActivity(mActivity, ReservationWebActivity.class, "start", "0");
                } else if ("hzyy".equals(item.id)) {
                    Intent intent = new Intent(mActivity, ReservationDetailedActivity.class);
                    intent.putExtra("id", item.id);
                    intent.putExtra("name", item.name);
                    startActivity(intent);
                } else if ("jdyy".equals(item.id)) {
                    IntentUtils.startActivity(mActivity, ReservationWebActivity.class, "start", "jdyy");
                } else if ("cgyy".equals(item.id)||"jgyy".equals(item.id)) {
                    Intent intent = new Intent(mActivity, ReservationDetailedsActivity.class);
                    intent.putExtra("id", item.id);
                    intent.putExtra("name", item.name);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mActivity, ReservationDetailedsActivity.class);
                    intent.putExtra("id", item.id);
                    intent.putExtra("name", item.name);
                    startActivity(intent);
                }

            }
        });
    }

    private void loadData() {
        try {
            // The path is relative to the app's assets folder, and the whole file is read into one
            // string before parsing.
            String json = FileUtils.readString(mActivity.getAssets().open("demo_data/reservation_item.txt"));
            ReservationReply data = GsonUtils.fromJson(json, ReservationReply.class);
            showItems(data.datas);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showItems(ArrayList<ReservationItem> items) {
        // The adapter is created and attached only on the first call, so a later call reuses the
        // same instance.
        if (null == adapter) {
            adapter = new ReservationAdapter();
            recyclerView.setAdapter(adapter);
        }

        adapter.b(items);
    }
}

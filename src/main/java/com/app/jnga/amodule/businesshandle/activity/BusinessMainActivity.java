/*
 * Business hall screen: a grid of service entries under a banner header. onCreate adds the banner
 * header to the recycler view. loadData then reads a bundled JSON asset into an ActGuideReply and
 * passes its operate_items to the grid adapter and its banners to the banner. Taps route by item
 * id to a web page, a detail list or a dedicated form, and every other id goes to a generic guide
 * list. onResume and onPause each call into the banner, guarded by its d() and c() checks.
 */
package com.app.jnga.amodule.businesshandle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.actguide.activity.ActGuideListActivity;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.businesshandle.adapter.ActGuideGridAdapter;
import com.app.jnga.entity.ActGuideItem;
import com.app.jnga.entity.BannerItem;
import com.app.jnga.http.entity.ActGuideReply;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.GsonUtils;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

public class BusinessMainActivity extends BaseBackActivity {
    private ZBanner             banner;
    private ZRecyclerView       recyclerView;
    private ActGuideGridAdapter guideAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setTitle("业务办理");
        initHeader();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // banner is null until initHeader runs, and while d() is false nothing is called;
        // otherwise a() is called only when c() is false.
        if (banner == null || !banner.d()) {
            return;
        }
        if (!banner.c()) {
            banner.a();
        }
    }

    @Override
    public void onPause() {
        // Mirror of onResume: b() is called only when c() is true, and before the superclass
        // pause.
        if (banner != null && banner.c()) {
            banner.b();
        }
        super.onPause();
    }

    protected void initHeader() {
        View headerView  = LayoutInflater.from(mActivity).inflate(R.layout.header_banner, null);

        banner = (ZBanner)headerView.findViewById(R.id.zban_head);
        final int grayMiddle = getResources().getColor(R.color.gray_mid);

        recyclerView = (ZRecyclerView)findView(R.id.recycler_view);
        // The banner is added as a header view of the recycler rather than placed in the activity
        // layout directly.
        recyclerView.addHeaderView(headerView);
        recyclerView.setGridLayout(true, 3);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        // Ids "1", "2", "0", "8" and "4" each open a fixed screen, with "1" opening the web page
        // under start code "3". Any other id, including null, falls through to
        // ActGuideListActivity with the id and operate_name as extras.
        recyclerView.setOnItemClickListener(new b_2.b_3<ActGuideItem>() {
            @Override
            public void a(View v, int position, ActGuideItem data) {
                if("1".equals(data.id)){
                    IntentUtils.startActivity(mActivity, BusinessWebActivity.class,"start","3");
                } else if("2".equals(data.id)){
                    IntentUtils.startActivity(mActivity, BusinessDetailedActivity.class);
                } else if("0".equals(data.id)){//交通违章
                    IntentUtils.startActivity(mActivity, TrafficBusinessActivity.class);
                }  else if("8".equals(data.id)){//网警
                    IntentUtils.startActivity(mActivity, NetBusinessOfficeActivity.class);
                }  else if("4".equals(data.id)){//占道施工申报
                    IntentUtils.startActivity(mActivity, HighSpeedActivity.class);
                } else {
                    Intent intent = new Intent(mActivity, ActGuideListActivity.class);
                    intent.putExtra("id", data.id);
                    intent.putExtra("name", data.operate_name);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadData() {
        try {
            // An IOException is only printed, which leaves the grid and the banner empty.
            String allText = FileUtils.readString(mActivity.getAssets().open("demo_data/actguide_item.txt"));
            ActGuideReply reply = GsonUtils.fromJson(allText, ActGuideReply.class);
            // Grid items are shown before banners; both come from the same parsed reply.
            showGuideItems(reply.operate_items);
            showBanners(reply.banners);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showGuideItems(ArrayList<ActGuideItem> items) {
        if (guideAdapter == null) {
            guideAdapter = new ActGuideGridAdapter();
            recyclerView.setAdapter(guideAdapter);
        }

        guideAdapter.b(items);
    }

    private void showBanners(final ArrayList<BannerItem> items) {
        // Only img_url is taken from each banner item, in order; an empty list gives a zero-length
        // array.
        String[] imgUrls = new String[items.size()];
        for (int i = 0; i < imgUrls.length; i++) {
            imgUrls[i] = items.get(i).img_url;
        }

        if (!banner.d()) {
            //is not inited

            banner.b(1)
                  .a(7)
                  .a(4000L)
                  .a(new ZBanner.b_2() {
                      @Override
                      public void a(View view, int pos) {
                      }
                  })
                  .a(imgUrls)
                  .a();
        } else {
            // When d() is true the banner is not rebuilt: b() runs, then a(items) with the
            // BannerItem list itself rather than imgUrls, then a().
            banner.b();
            banner.a(items);
            banner.a();
        }
    }

}

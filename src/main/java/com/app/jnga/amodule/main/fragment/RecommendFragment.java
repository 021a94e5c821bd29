/*
 * Shows the recommendation tab: a banner header above a three-column grid of app items, both
 * filled from a JSON asset bundled with the app rather than from the network. Tapping an item
 * dispatches on its id string: some ids open ImmigrationActivity with the id as the "start" extra,
 * some try to launch another installed app and fall back to opening a download link, and some show
 * a QR image in an overlay that closes when tapped. The banner is configured in setBanners and
 * touched again in onResume and onPause.
 */
package com.app.jnga.amodule.main.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.main.adapter.RecommendAppAdapter;
import com.app.jnga.amodule.recommend.activity.ImmigrationActivity;
import com.app.jnga.entity.BannerItem;
import com.app.jnga.entity.RecommendAppItem;
import com.app.jnga.http.entity.RecommendAppReply;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.GsonUtils;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.ScreenUtils;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

public class RecommendFragment extends BaseFragment {
    private ZRecyclerView recyclerView;
    private ZBanner banner;
    private RecommendAppAdapter adapter;
    private RelativeLayout barcodeLayout;
    private ImageView barcodeImage;

    public static RecommendFragment newInstance() {
        Bundle bundle = new Bundle();
        RecommendFragment titleFragment = new RecommendFragment();
        titleFragment.setArguments(bundle);
        return titleFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {

        // The banner lives in its own inflated header layout, so its view is looked up on that
        // header rather than through findView.
        View mBannerView = LayoutInflater.from(mActivity).inflate(R.layout.header_banner, null);
        banner = (ZBanner) mBannerView.findViewById(R.id.zban_head);
        barcodeLayout = findView(R.id.relative_barcode);
        barcodeImage = findView(R.id.image_barcode);
        // Drawable alpha runs from 0 to 255, so 80 leaves the overlay background at about 31%
        // opacity.
        barcodeLayout.getBackground().setAlpha(80);
        recyclerView = findView(R.id.recycler_grid);
        // Example: a 1080-pixel-wide screen gives a banner height of 1080 * 2 / 5 = 432 pixels;
        // integer division drops any remainder.
        int mBannerHeight = ScreenUtils.getScreenWidth(mActivity) * 2 / 5;//Banner应占的高度 屏幕的 2/5
        banner.getLayoutParams().height = mBannerHeight;
        recyclerView.addHeaderView(mBannerView);//头部轮播图
        // Three columns; refresh and load-more are turned off because the list comes from a local
        // asset and is loaded only once.
        recyclerView.setGridLayout(true, 3);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.b_2.b_3<RecommendAppItem>() {
            @Override
            public void a(View view, int position, RecommendAppItem data) {
                // Ids that match no branch below fall through and do nothing.
                if ("1".equals(data.id)) {
                    IntentUtils.startActivity(mActivity, ImmigrationActivity.class, "start", "1");
                } else if ("0".equals(data.id)) {
                    // Ids 0, 3, 4 and 5 share this pattern: the launch of the other app is tried
                    // inside try, and any exception it throws sends the user to a download link
                    // opened in the browser instead.
                    try {
                        PackageManager manager = mActivity.getPackageManager();
                        Intent intent = new Intent();
                        intent = manager.getLaunchIntentForPackage("com.tmri.app.main");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tmrimps.ctdns.net/app12123/client/tmri_10400_release_1488538324725.apk"));
                        startActivity(intent);
                    }
                } else if ("3".equals(data.id)) {
                    try {
                        PackageManager manager = mActivity.getPackageManager();
                        Intent intent = new Intent();
                        intent = manager.getLaunchIntentForPackage("com.iwaybook.jining");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.20:8080/download/waybook_jining.apk"));
                        startActivity(intent);
                    }
                } else if ("4".equals(data.id)) {
                    try {
                        PackageManager manager = mActivity.getPackageManager();
                        Intent intent = new Intent();
                        intent = manager.getLaunchIntentForPackage("com.sinovatech.unicom.ui");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m1.img.10010.com/e4/images/unicomClient_AndroidV5_2.apk"));
                        startActivity(intent);
                    }
                } else if ("5".equals(data.id)) {
                    try {
                        PackageManager manager = mActivity.getPackageManager();
                        Intent intent = new Intent();
                        intent = manager.getLaunchIntentForPackage("com.jnzy.minshengjingwu");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://msjw.cxql.cn/msjw/download/msjw.apk"));
                        startActivity(intent);
                    }
                } else if ("6".equals(data.id)) {
                    IntentUtils.startActivity(mActivity, ImmigrationActivity.class, "start", "6");
                } else if ("7".equals(data.id)) {
                    // Ids 7, 8, 10 and 13 reuse the same overlay and only swap the drawable loaded
                    // into barcodeImage.
                    barcodeLayout.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayImage(mActivity, R.drawable.zz_jnjj, barcodeImage);
                } else if ("8".equals(data.id)) {
                    barcodeLayout.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayImage(mActivity, R.drawable.zz_jnga, barcodeImage);
                } else if ("10".equals(data.id)) {
                    barcodeLayout.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayImage(mActivity, R.drawable.zz_jnxf, barcodeImage);
                } else if ("9".equals(data.id)) {
                    IntentUtils.startActivity(mActivity, ImmigrationActivity.class, "start", "9");
                } else if ("11".equals(data.id)) {
                    IntentUtils.startActivity(mActivity, ImmigrationActivity.class, "start", "11");
                } else if ("12".equals(data.id)) {
                    IntentUtils.startActivity(mActivity, ImmigrationActivity.class, "start", "12");
                } else if ("13".equals(data.id)) {
                    barcodeLayout.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayImage(mActivity, R.drawable.icon_jngn_wechat, barcodeImage);
                }
            }
        });

        barcodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the overlay hides it again.
                barcodeLayout.setVisibility(View.GONE);
            }
        });

        // Runs last because loadData fills the adapter and banner that were set up above.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // banner is null until lazyLoad runs; a() is called only when d() is true and c() is
        // false.
        if ((banner != null) && (banner.d()) && (!banner.c())) {
            banner.a();
        }
    }

    @Override
    public void onPause() {
        // b() is called only when c() is true, before the superclass pause.
        if ((banner != null) && (banner.c())) {
            banner.b();
        }
        super.onPause();
    }

    private void loadData() {
        try {
            // Both lists come from the same parsed reply; if reading the asset throws IOException,
            // neither setter runs.
            RecommendAppReply bannerReply = GsonUtils.fromJson(FileUtils.readString(mActivity.getAssets().open("demo_data/recommend_app.txt")), RecommendAppReply.class);
            setAppItems(bannerReply.app_items);
            setBanners(bannerReply.banners);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setAppItems(ArrayList<RecommendAppItem> itemList) {

        // The adapter is created and attached only on the first call; later calls pass the new
        // list to the existing adapter.
        if (adapter == null) {
            adapter = new RecommendAppAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.b(itemList);
    }

    private void setBanners(ArrayList<BannerItem> BannerList) {
        // Copies each item's img_url in order, so urls[i] matches BannerList entry i.
        String[] urls = new String[BannerList.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = BannerList.get(i).img_url;
        }

        // When d() is false the banner is configured through the chained calls with urls and an
        // empty page-click listener; otherwise it is given BannerList between calls to b() and
        // a().
        if (!banner.d()) {
            banner.b(1).a(7).a(4000L).a(new ZBanner.b_2() {
                @Override
                public void a(View view, int position) {
                }
            }).a(urls).a();
        } else {
            banner.b();
            banner.a(BannerList);
            banner.a();
        }
    }
}

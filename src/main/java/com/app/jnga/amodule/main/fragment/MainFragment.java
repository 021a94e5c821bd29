/*
 * Builds the home screen as one three-column recycler. An inflated header holds a banner, a search
 * box, a notice strip and seven shortcut tiles, and rows of services follow it. createView sizes
 * the header from the screen width and wires every click. It then starts loadNotice, a network
 * request for one notice, and loadMainPage, which parses a bundled asset into banners and service
 * groups. buildListItems flattens those groups into rows for a lazily created adapter. Tapping a
 * row first passes a login check, then an ordered chain of id, name and address matches that picks
 * the screen to open.
 */
package com.app.jnga.amodule.main.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.actguide.activity.ActGuideListActivity;
import com.app.jnga.amodule.against.activity.AgainstActivity;
import com.app.jnga.amodule.businesshandle.activity.BusinessWebActivity;
import com.app.jnga.amodule.businesshandle.activity.NetBusinessOfficeActivity;
import com.app.jnga.amodule.complaint.activity.ComplaintActivity;
import com.app.jnga.amodule.lock.activity.OpenLockActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.main.activity.NoticeDetailedActivity;
import com.app.jnga.amodule.main.activity.SearchActivity;
import com.app.jnga.amodule.main.adapter.MainListAdapter;
import com.app.jnga.amodule.main.bean.MainListItem;
import com.app.jnga.amodule.main.bean.MainPage;
import com.app.jnga.amodule.prize.activity.PrizeActivity;
import com.app.jnga.amodule.reservation.activity.ReservationDetailedActivity;
import com.app.jnga.amodule.reservation.activity.ReservationDetailedsActivity;
import com.app.jnga.amodule.reservation.activity.ReservationWebActivity;
import com.app.jnga.amodule.square.activity.AppSquareActivity;
import com.app.jnga.http.entity.MainNotice;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.GsonUtils;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PhoneUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ScreenUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 主界面
 *
 */
public class MainFragment extends BaseFragment {
    /**
     * Assigned only in createView, which is why onResume and onPause null-check it before touching
     * it.
     */
    private ZBanner             banner;
    private ZEditTextWithClear  searchEdit;
    private Button              searchButton;
    private ZRecyclerView       recyclerView;
    private MainListAdapter     adapter;
    private RelativeLayout      moveLayout, illegalLayout, prizeLayout, consultationLayout, sgkcLayout, ccwgtxLayout, aqksLayout;
    private TextView            noticeText;
    private LinearLayout        noticeLayout;
    /**
     * Id of the notice shown in noticeText. It stays null until loadNotice receives a non-empty
     * list, and while it is null or empty the notice strip ignores clicks.
     */
    private String              noticeId;

    public static MainFragment newInstance() {
        Bundle bundle = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        findView(R.id.btn_main_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mActivity, AppSquareActivity.class);
            }
        });
        recyclerView = findView(R.id.recycler_grid);
        // Inflated without a parent and then added to the recycler as its header, so the tiles,
        // search box and notice strip scroll together with the service rows.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_main_header, null);
        banner = (ZBanner) headerView.findViewById(R.id.zban_head);
        searchEdit = (ZEditTextWithClear) headerView.findViewById(R.id.zet_view);
        searchButton = (Button) headerView.findViewById(R.id.btn_search);
        moveLayout = (RelativeLayout) headerView.findViewById(R.id.zz_move_rel);
        illegalLayout = (RelativeLayout) headerView.findViewById(R.id.zz_illegal_rel);
        prizeLayout = (RelativeLayout) headerView.findViewById(R.id.zz_prize_rel);
        consultationLayout = (RelativeLayout) headerView.findViewById(R.id.zz_consultation_rel);
        sgkcLayout = (RelativeLayout) headerView.findViewById(R.id.zz_sgkc_rel);
        ccwgtxLayout = (RelativeLayout) headerView.findViewById(R.id.zz_ccwgtx_rel);
        aqksLayout = (RelativeLayout) headerView.findViewById(R.id.zz_aqks_rel);
        noticeText = (TextView) headerView.findViewById(R.id.txt_notice);
        noticeLayout = (LinearLayout) headerView.findViewById(R.id.linear_notice);
        // Banner height is two fifths of the screen width. On a 1080-pixel-wide screen that is
        // 1080 * 2 / 5 = 432.
        int bannerHeight = ScreenUtils.getScreenWidth(mActivity) * 2 / 5;
        banner.getLayoutParams().height = bannerHeight;
        // Integer steps run left to right: 1080 / 2 = 540, then * 3 = 1620, then / 7 = 231, so the
        // fraction is dropped only at the last step. All seven tiles share this height.
        int dodgeHeight = ScreenUtils.getScreenWidth(mActivity) / 2 * 3 / 7;
        moveLayout.getLayoutParams().height = dodgeHeight;
        illegalLayout.getLayoutParams().height = dodgeHeight;
        prizeLayout.getLayoutParams().height = dodgeHeight;
        consultationLayout.getLayoutParams().height = dodgeHeight;
        sgkcLayout.getLayoutParams().height = dodgeHeight;
        ccwgtxLayout.getLayoutParams().height = dodgeHeight;
        aqksLayout.getLayoutParams().height = dodgeHeight;
        recyclerView.addHeaderView(headerView);
        // The whole list comes from one local asset in a single read, so refresh and load-more are
        // switched off.
        recyclerView.setGridLayout(true, 3);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.b_2.b_3<MainListItem>() {
            @Override
            public void a(View view, int position, MainListItem data) {
                // The login check runs before any routing. With no stored token (an empty string
                // under key token in prefs file token) and an item flagged start_login, the login
                // screen opens with start=15 and the item is not opened. Unflagged items still
                // open when logged out.
                if ("".equals(PrefsUtils.getString("token", "token", "")) && data.start_login) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "15");
                } else {
                    // Branches are tried in order and the first match wins. An item that matches
                    // both an id and a later name or address test goes to the earlier screen, so
                    // reordering changes where items lead.
                    if ("hzyy".equals(data.id)) {
                        Intent intent = new Intent(mActivity, ReservationDetailedActivity.class);
                        intent.putExtra("id", data.id);
                        intent.putExtra("name", data.name);
                        startActivity(intent);
                    } else if ("出入境预约".equals(data.name)) {
                        IntentUtils.startActivity(mActivity, ReservationWebActivity.class, "start", "0");
                    } else if ("治安审批预约".equals(data.name) || "jgyy".equals(data.id) || "cgyy".equals(data.id)) {
                        Intent intent = new Intent(mActivity, ReservationDetailedsActivity.class);
                        intent.putExtra("id", data.id);
                        intent.putExtra("name", data.name);
                        startActivity(intent);
                    } else if ("ywhz".equals(data.id)) {//业务
                        IntentUtils.startActivity(mActivity, BusinessWebActivity.class, "start", "3");
                    } else if ("hzwj".equals(data.id)) {//网办
                        IntentUtils.startActivity(mActivity, NetBusinessOfficeActivity.class);
                    } else if ("jwrx".equals(data.id)) {
                        // Dials a fixed number through PhoneUtils instead of opening a screen.
                        PhoneUtils.call(mActivity, "9600110");
                    } else if ("wyzx".equals(data.id)) {
                        // The complaint screen is reused for three items, and the type extra 4, 7
                        // or 2 picks which one.
                        IntentUtils.startActivity(mActivity, ComplaintActivity.class, "type", "4");
                    } else if ("jzxx".equals(data.id)) {
                        IntentUtils.startActivity(mActivity, ComplaintActivity.class, "type", "7");
                    } else if ("wyjy".equals(data.id)) {
                        IntentUtils.startActivity(mActivity, ComplaintActivity.class, "type", "2");
                    } else if ("com.app.jnga.amodule.actguide.activity.ActGuideListActivity".equals(data.jump_address)) {
                        Intent intent = new Intent(mActivity, ActGuideListActivity.class);
                        intent.putExtra("id", data.id);
                        intent.putExtra("name", data.name);
                        startActivity(intent);
                    } else if ("有奖举报".equals(data.name)) {
                        IntentUtils.startActivity(mActivity, PrizeActivity.class);
                    } else {
                        // Fallback: jump_address is taken as a fully qualified activity class name
                        // and started with no extras. If no such class exists, the exception is
                        // only printed and nothing opens.
                        Class<?> clz = null;
                        try {
                            clz = Class.forName(data.jump_address);
                            Intent intent = new Intent(mActivity, clz);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search with whatever text the box holds, including an empty string.
                IntentUtils.startActivity(mActivity, SearchActivity.class, "name", searchEdit.getText().toString());
            }
        });
        moveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(" 该功能正在升级研发中，暂停使用");
            }
        });
        illegalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the package is not installed the launch intent is null and starting it
                // throws. The catch then opens the download link with ACTION_VIEW.
                try {
                    PackageManager packageManager = mActivity.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.tmri.app.main");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Uri uri    = Uri.parse("http://tmrimps.ctdns.net/app12123/client/tmri_10400_release_1488538324725.apk");
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against clicks before loadNotice has produced an id, or after it returned
                // an empty one.
                if (noticeId != null && !"".equals(noticeId)) {
                    IntentUtils.startActivity(mActivity, NoticeDetailedActivity.class, "id", noticeId);
                }
            }
        });
        prizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mActivity, PrizeActivity.class);
            }
        });
        consultationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mActivity, AgainstActivity.class);
            }
        });
        aqksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(mActivity, OpenLockActivity.class);
            }
        });
        ccwgtxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(" 该功能正在升级研发中，暂停使用");
            }
        });
        sgkcLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch-or-download flow as the illegalLayout tile.
                try {
                    PackageManager packageManager = mActivity.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.tmri.app.main");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Uri uri    = Uri.parse("http://tmrimps.ctdns.net/app12123/client/tmri_10400_release_1488538324725.apk");
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

        // Both loads start once the view exists. The notice comes over the network with a loading
        // message, while the page data is read synchronously from assets.
        loadNotice();
        loadMainPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // banner.a() runs only after createView has assigned banner, and only when banner.d() is
        // true and banner.c() is false.
        if (banner != null && banner.d() && !banner.c()) {
            banner.a();
        }
    }

    @Override
    public void onPause() {
        // Handled before super.onPause(), whereas onResume calls super first and then touches the
        // banner.
        if (banner != null && banner.c()) {
            banner.b();
        }
        super.onPause();
    }

    private void loadNotice() {
        HashMap<String, String> maps = new HashMap<>();
        // Page 1 with size 1 requests only the first notice.
        maps.put("pageNo", "1");
        maps.put("pageSize", "1");

        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/notice/appNotice/noticeList", maps,
                new JsonCallback<MainNotice>(MainNotice.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, MainNotice o) {
                // An empty list leaves both the notice text and noticeId unchanged.
                if (!o.data.list.isEmpty()) {
                    noticeText.setText(o.data.list.get(0).content);
                    noticeId = o.data.list.get(0).id;
                }
            }
        });
    }

    private void loadMainPage() {
        try {
            // Page content comes from a bundled asset file, not the network. If the file can't be
            // read, the exception is printed and both the banner and the list stay unfilled.
            String main = FileUtils.readString(mActivity.getAssets().open("demo_data/main_item.txt"));
            MainPage mainPage = GsonUtils.fromJson(main, MainPage.class);

            setBanners(mainPage.banners);
            showListItems(buildListItems(mainPage.operate_items));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens groups into one list. Each group adds a type 1 row holding only its type_name and
     * type_id, then one type 2 row per item carrying name, id, image, login flag and jump address.
     * Two groups with 3 and 2 items give 2 + 3 + 2 = 7 rows, in group order.
     */
    private ArrayList<MainListItem> buildListItems(ArrayList<MainPage.MainPageItem> pageItems) {
        ArrayList<MainListItem> listItems = new ArrayList<>();
        for (MainPage.MainPageItem pageItem : pageItems) {
            MainListItem listItem = new MainListItem();
            listItem.name = pageItem.type_name;
            listItem.id = pageItem.type_id;
            listItem.type = 1;
            listItems.add(listItem);

            for (MainPage.MainPageItems items : pageItem.items) {
                MainListItem itemsItem = new MainListItem();
                itemsItem.name = items.name;
                itemsItem.id = items.id;
                itemsItem.img_url = items.img_url;
                itemsItem.start_login = items.start_login;
                itemsItem.jump_address = items.jump_address;
                itemsItem.type = 2;
                listItems.add(itemsItem);
            }
        }

        return listItems;
    }

    private void showListItems(ArrayList<MainListItem> data) {
        // The adapter is created and attached once; later calls reuse it.
        if (adapter == null) {
            adapter = new MainListAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.b(data);
    }

    private void setBanners(ArrayList<MainPage.BannerItem> banners) {
        // Collects image URLs in banner order; an empty banner list gives an empty array.
        String imgUrl[] = new String[banners.size()];
        for (int i = 0; i < imgUrl.length; i++) {
            imgUrl[i] = banners.get(i).img_url;
        }
        // When banner.d() is false, the banner is configured through the chained calls with the
        // URL array. Otherwise banner.b(), banner.a(banners) and banner.a() run in that order on
        // the existing banner.
        if (!banner.d()) {
            banner.b(1)
                    .a(7)
                    .a(4000L)
                    .a(new ZBanner.b_2() {
                        // Left empty, so tapping a banner image does nothing.
                        @Override
                        public void a(View view, int position) {
                        }
                    })//图片点击事件
                    .a(imgUrl)//需要轮播的图片资源
                    .a();

        } else {
            banner.b();
            banner.a(banners);
            banner.a();
        }
    }
}

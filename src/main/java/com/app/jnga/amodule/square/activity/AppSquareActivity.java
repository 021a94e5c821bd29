/*
 * Shows a grid of app entries built from a bundled JSON asset and a list fetched from the server,
 * and sends each tap to the matching screen. loadData parses the asset and hands its groups to
 * fetchBusinessItems. Only when that request succeeds does buildItems merge both sources into one
 * flat list, which showItems gives to the adapter. The click listener ignores header rows (type
 * 1). For entries (type 2) it tests the name first, then the id, then jump_address, and falls back
 * to ActGuideListActivity. The userToken field is reread on every resume and decides whether the
 * reservation entries and the id 23 entry open the login screen first.
 */
package com.app.jnga.amodule.square.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.actguide.activity.ActGuideListActivity;
import com.app.jnga.amodule.against.activity.AgainstActivity;
import com.app.jnga.amodule.base.AgentWebActivity;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.businesshandle.activity.BusinessDetailedActivity;
import com.app.jnga.amodule.businesshandle.activity.BusinessWebActivity;
import com.app.jnga.amodule.businesshandle.activity.HighSpeedActivity;
import com.app.jnga.amodule.businesshandle.activity.NetBusinessOfficeActivity;
import com.app.jnga.amodule.businesshandle.activity.TrafficBusinessActivity;
import com.app.jnga.amodule.complaint.activity.CommentActivity;
import com.app.jnga.amodule.complaint.activity.ComplaintActivity;
import com.app.jnga.amodule.complaint.activity.ConsultationActivity;
import com.app.jnga.amodule.consultation.activity.PoliceInfoActivity;
import com.app.jnga.amodule.drive.activity.DriveIdActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.lose.activity.LoseDetailsActivity;
import com.app.jnga.amodule.map.activity.MapActivity;
import com.app.jnga.amodule.personal.activity.JeevesListActivity;
import com.app.jnga.amodule.population.activity.PopulationDetailedActivity;
import com.app.jnga.amodule.query.activity.EntryWebActivity;
import com.app.jnga.amodule.query.activity.ExchangeActivity;
import com.app.jnga.amodule.query.activity.HandlingActivity;
import com.app.jnga.amodule.query.activity.PlaceActivity;
import com.app.jnga.amodule.query.activity.QueryExchangeActivity;
import com.app.jnga.amodule.query.activity.RepeatNameActivity;
import com.app.jnga.amodule.query.activity.TrafficActivity;
import com.app.jnga.amodule.query.activity.WordActivity;
import com.app.jnga.amodule.reservation.activity.ReservationDetailedActivity;
import com.app.jnga.amodule.reservation.activity.ReservationDetailedsActivity;
import com.app.jnga.amodule.reservation.activity.ReservationWebActivity;
import com.app.jnga.amodule.square.adapter.SquareAdapter;
import com.app.jnga.entity.AppSquareItem;
import com.app.jnga.http.entity.AppSquareReply;
import com.app.jnga.http.entity.Business;
import com.app.jnga.utils.AppApi;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.GsonUtils;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PhoneUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;

public class AppSquareActivity extends BaseBackActivity {

    private ZRecyclerView recyclerView;

    private SquareAdapter squareAdapter;
    /**
     * Login token read from preferences with an empty default; while it is empty, guarded entries
     * open LoginActivity instead of their target.
     */
    private String userToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_main);
        setTitle("应用广场");
        initView();
        // Must run after initView, because the request callback ends in showItems, which sets the
        // adapter on recyclerView.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every return to this screen, so a token stored while another screen was in
        // front is seen by later taps; otherwise the value read in initView would stay in use.
        userToken = PrefsUtils.getString("token", "token", "");
    }


    public void initView() {
        recyclerView = (ZRecyclerView) findView(R.id.zry_square_main);
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setGridLayout(false, 3);
        userToken = PrefsUtils.getString("token", "token", "");


        // One listener for the whole grid. Branches are tested top to bottom and the first match
        // wins, so their order decides which screen an item opens.
        recyclerView.setOnItemClickListener(new b_2.b_3<AppSquareItem>() {
            @Override
            public void a(View view, int pos, AppSquareItem item) {
                // Header rows built with type 1 match nothing here, so tapping them does nothing.
                if (item.type == 2) {
                    // Reservation entries are matched by name, and each needs a non-empty token or
                    // LoginActivity opens with start=9. Most pass id and name to
                    // ReservationDetailedsActivity; 户政预约 uses ReservationDetailedActivity instead,
                    // and 出入境预约 and 禁毒预约 open ReservationWebActivity with start 0 or jdyy and no
                    // id.
                    if ("违法处理预约".equals(item.name)) {
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "9");
                        } else {
                            Intent intent = new Intent(mActivity, ReservationDetailedsActivity.class);
                            intent.putExtra("id", item.id);
                            intent.putExtra("name", item.name);
                            startActivity(intent);
                        }

                    }else if ("车驾管预约".equals(item.name)) {
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "9");
                        } else {
                            Intent intent = new Intent(mActivity, ReservationDetailedsActivity.class);
                            intent.putExtra("id", item.id);
                            intent.putExtra("name", item.name);
                            startActivity(intent);
                        }

                    }else if ("户政预约".equals(item.name)) {
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "9");
                        } else {
                            Intent intent = new Intent(mActivity, ReservationDetailedActivity.class);
                            intent.putExtra("id", item.id);
                            intent.putExtra("name", item.name);
                            startActivity(intent);
                        }

                    }else if ("出入境预约".equals(item.name)) {
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "9");
                        } else {
                            IntentUtils.startActivity(mActivity, ReservationWebActivity.class, "start", "0");
                        }

                    }else if ("治安审批预约".equals(item.name)) {
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "9");
                        } else {
                            Intent intent = new Intent(mActivity, ReservationDetailedsActivity.class);
                            intent.putExtra("id", item.id);
                            intent.putExtra("name", item.name);
                            startActivity(intent);
                        }

                    }else if ("律师会见预约".equals(item.name)) {
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "9");
                        } else {
                            Intent intent = new Intent(mActivity, ReservationDetailedsActivity.class);
                            intent.putExtra("id", item.id);
                            intent.putExtra("name", item.name);
                            startActivity(intent);
                        }

                    }else if ("提讯会见预约".equals(item.name)) {
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "9");
                        } else {
                            Intent intent = new Intent(mActivity, ReservationDetailedsActivity.class);
                            intent.putExtra("id", item.id);
                            intent.putExtra("name", item.name);
                            startActivity(intent);
                        }

                    }else if ("禁毒预约".equals(item.name)) {
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "9");
                        } else {
                            IntentUtils.startActivity(mActivity, ReservationWebActivity.class, "start", "jdyy");
                        }

                    }else if ("消防预约".equals(item.name)) {
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "9");
                        } else {
                            Intent intent = new Intent(mActivity, ReservationDetailedsActivity.class);
                            intent.putExtra("id", item.id);
                            intent.putExtra("name", item.name);
                            startActivity(intent);
                        }

                    }else if ("警务资讯".equals(item.name)) {
                        // Unlike the reservation branches above, this entry opens without a token
                        // check.
                        IntentUtils.startActivity(mActivity, PoliceInfoActivity.class);

                    }else if ("8".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, NetBusinessOfficeActivity.class);

                    }else if ("4".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, HighSpeedActivity.class);

                    }else if ("10".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, AgainstActivity.class);

                    }else if ("11".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, DriveIdActivity.class);

                    }else if ("12".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, RepeatNameActivity.class);

                    }else if ("13".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, PopulationDetailedActivity.class);

                    }else if ("14".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, LoseDetailsActivity.class);

                    }else if ("15".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, HandlingActivity.class);

                    }else if ("16".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, EntryWebActivity.class);

                    }else if ("17".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, PlaceActivity.class);

                    }else if ("18".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, MapActivity.class);

                    }else if ("19".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, WordActivity.class);

                    }else if ("20".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, TrafficActivity.class);

                    }else if ("21".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, QueryExchangeActivity.class);

                    }else if ("22".equals(item.id)) {
                        IntentUtils.startActivity(mActivity, ExchangeActivity.class);

                    }else if ("23".equals(item.id)) {
                        // Guarded like the reservations, but the login screen is given start=13.
                        if ("".equals(userToken)) {
                            IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "13");
                        } else {
                            IntentUtils.startActivity(mActivity, JeevesListActivity.class);
                        }

                    }else if ("24".equals(item.id)) {
                       // Ids 24 to 28 and 31 all open ComplaintActivity and differ only in the
                       // type extra: 24 gives 3, 25 gives 4, 26 gives 1, 27 gives 5, 28 gives 2
                       // and 31 gives 7.
                       IntentUtils.startActivity(mActivity, ComplaintActivity.class, "type", "3");

                    }else if ("25".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, ComplaintActivity.class, "type", "4");

                    }else if ("26".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, ComplaintActivity.class, "type", "1");

                    }else if ("27".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, ComplaintActivity.class, "type", "5");

                    }else if ("28".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, ComplaintActivity.class, "type", "2");

                    }else if ("29".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, CommentActivity.class);

                    }else if ("30".equals(item.id)) {
                       // Places a phone call through PhoneUtils instead of opening a screen.
                       PhoneUtils.call(mActivity,"9600110");

                    }else if ("31".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, ComplaintActivity.class, "type", "7");

                    }else if ("32".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, ConsultationActivity.class);

                    }else if ("33".equals(item.id)) {
                       // Shows a toast and opens nothing.
                       ToastUtils.show("该功能正在研发，敬请期待");

                    }else if ("34".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, TrafficBusinessActivity.class);

                    }else if ("35".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, BusinessWebActivity.class, "start", "3");

                    }else if ("36".equals(item.id)) {
                       IntentUtils.startActivity(mActivity, BusinessDetailedActivity.class);

                    }else if ("40".equals(item.id)) {
                       // The page address comes from item.url, which buildItems copies only for
                       // entries from the asset; server entries leave it unset.
                       Intent intent = new Intent(mActivity, AgentWebActivity.class);
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       intent.putExtra("extra_url", item.url);
                       startActivity(intent);

                   }else if ("com.app.jnga.amodule.actguide.activity.ActGuideListActivity".equals(item.jump_address)) { //动态添加的App
                       Intent intent = new Intent(mActivity, ActGuideListActivity.class);
                       intent.putExtra("id", item.id);
                       intent.putExtra("name", item.name);
                       startActivity(intent);

                   }else {
                       Intent intent = new Intent(mActivity, ActGuideListActivity.class);
                       intent.putExtra("id", item.id);
                       intent.putExtra("name", item.name);
                       startActivity(intent);
                    }

                }

            }
        });
    }

    /**
     * The asset gives the fixed groups, and fetching the server list is started only after the
     * asset has parsed.
     */
    private void loadData() {
        try {
            // Reads the whole asset as one string and maps it onto AppSquareReply; its datas list
            // is the grouped entries.
            AppSquareReply appSquareReply = GsonUtils.fromJson(FileUtils.readString(mActivity.getAssets().open("demo_data/app_square.txt")),
                    AppSquareReply.class);

            fetchBusinessItems(appSquareReply.datas);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    
    /**
     * dataList is final because the anonymous callback below captures it and uses it later, when
     * the reply arrives.
     */
    private void fetchBusinessItems(final ArrayList<AppSquareReply.Data> dataList) {
        AppApi.requestGuideList(
                "38ed36f8307443fa9765e35f6db0c032",
                new JsonCallback<Business>(Business.class, mActivity, "正在加载...") {
                    @Override
                    public void onSuccess(Response response, Business business) {
                        // This is the only caller of showItems, so the grid is filled only after a
                        // successful reply, and the asset groups are never shown on their own.
                        ArrayList<AppSquareItem> appSquareItems = buildItems(dataList, business);
                        showItems(appSquareItems);
                    }

                });

    }

    /**
     * Flattens everything into one list: each asset group becomes a header row followed by its
     * entries, and all server entries are appended at the end. For example, groups with 3 and 2
     * entries plus 4 server entries give 1+3+1+2+4 = 11 items. The server entries form one run
     * with no header of their own.
     */
    private ArrayList<AppSquareItem> buildItems(ArrayList<AppSquareReply.Data> dataList, Business business) {
        ArrayList<AppSquareItem> appSquareItems = new ArrayList<>();

        for (AppSquareReply.Data data : dataList) {
            AppSquareItem squareItem = new AppSquareItem();
            squareItem.name = data.type_name;
            squareItem.id = data.type_id;
            // Type 1 marks a header. The click listener ignores it, and the adapter gives it a
            // different layout.
            squareItem.type = 1;
            squareItem.jump_address = "";
            appSquareItems.add(squareItem);

            for (AppSquareReply.Item item : data.items) {
                AppSquareItem childClassifyData = new AppSquareItem();
                childClassifyData.name = item.name;
                childClassifyData.id = item.id;
                childClassifyData.img_url = item.img_url;
                childClassifyData.url = item.url;
                childClassifyData.type = 2;
                // An empty jump_address keeps asset entries out of the jump_address branch, so any
                // not matched by name or id reach the final else.
                childClassifyData.jump_address = "";
                appSquareItems.add(childClassifyData);
            }
        }

        // Server entries get name, id and image only; their url stays unset, so id 40's web branch
        // would get no address for them.
        for (int i = 0; i < business.data.size(); i++) {
            AppSquareItem appSquareItem = new AppSquareItem();
            appSquareItem.name = business.data.get(i).name;
            appSquareItem.id = business.data.get(i).id;
            appSquareItem.img_url = business.data.get(i).imgUrl;
            appSquareItem.type = 2;
            // This value routes the entry to ActGuideListActivity in the click listener, once its
            // name and id have matched none of the earlier branches.
            appSquareItem.jump_address = "com.app.jnga.amodule.actguide.activity.ActGuideListActivity";
            appSquareItems.add(appSquareItem);
        }


        return appSquareItems;
    }
    
    private void showItems(ArrayList<AppSquareItem> appSquareItems) {
        // The adapter is created and attached once; later calls reuse it and only pass it the new
        // list.
        if (squareAdapter == null) {
            squareAdapter = new SquareAdapter();
            recyclerView.setAdapter(squareAdapter);
        }
        squareAdapter.b(appSquareItems);
    }
}

/*
 * Paged list of the window-alert reminders tied to the saved phone number, with pull-to-refresh,
 * load-more and per-row delete. loadData sends a signed request for page pageNo of pageSize rows,
 * records the server's total count and hands the rows to updateList, where isRefresh chooses
 * between the adapter's two update calls. pageNo is shared state: refresh and delete reset it to
 * 1, load-more advances it, and a failed load-more steps it back. A long press opens the row's
 * delete bar, and a successful delete reloads from the first page.
 */
package com.app.jnga.amodule.remindcarwindow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.remindcarwindow.adapter.RemindCarWindowCloseAdapter;
import com.app.jnga.amodule.remindcarwindow.bean.RemindCarWindowCloseInfo;
import com.app.jnga.http.entity.HttpBaseReplyBean;
import com.app.jnga.utils.RequestSigner;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class RemindCarWindowCloseInfoActivity extends BaseBackActivity {
    private ZRecyclerView recyclerView;

    /**
     * Delete bar of the row last long-pressed; null until the first long press.
     */
    LinearLayout deleteLayout;
    private String phone;
    private int pageNo = 1;
    private int pageSize = 10;
    private RemindCarWindowCloseAdapter adapter = null;
    /**
     * Server total from the last successful load, used by onLoadMore to work out the page count.
     */
    private int totalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_car_info);
        setTitle("车窗未关提醒列表");
        initRecyclerView();
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {

        phone = PrefsUtils.getString("phone", "phone", "");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("myphone", phone);
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("pageSize", pageSize + "");

        // myphone and tokencard are put into the returned map after it has been signed.
        HashMap<String, String> params = new RequestSigner().buildSignedParams(paramsMap, "alert/window/wapList");
        HashMap<String, String> hh = new HashMap<>();
        String s5 = PrefsUtils.getString("phone", "phone", "");
        hh.put("myphone", s5);
        String ss1 = PrefsUtils.getString("verify_code", "verify_code", "");
        hh.put("tokencard", ss1);
        params.putAll(hh);


        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/alert/window/wapList", params, new JsonCallback<RemindCarWindowCloseInfo>(RemindCarWindowCloseInfo.class, activity, "正在载入...") {
            @Override
            public void onSuccess(Response response, RemindCarWindowCloseInfo moveInfoBean) {
                // count arrives as a string; a value that is not a decimal integer makes parseInt
                // throw.
                totalCount = Integer.parseInt(moveInfoBean.data.count);
                if (isRefresh) {
                    updateList(moveInfoBean.data.list, true);
                } else {
                    updateList(moveInfoBean.data.list, false);
                }

            }

            @Override
            public void onError(int statusCode, String response) {
                super.onError(statusCode, response);
                ToastUtils.show("error==" + response + "code==" + statusCode);
                // A failed load-more steps pageNo back, so the next attempt asks for the same page
                // again; e.g. if page 3 fails, pageNo returns to 2 and the next load-more retries
                // 3.
                if (!isRefresh) {
                    pageNo = pageNo - 1;
                }
                // The list's loading state is ended on errors too, not only after a successful
                // update.
                recyclerView.setLoadComplete();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void updateList(List<RemindCarWindowCloseInfo.RemindCarWindowCloseBean> data, boolean isRefresh) {

        // The adapter is created and attached on the first successful load, which is why onRefresh
        // checks it for null.
        if (adapter == null) {
            adapter = new RemindCarWindowCloseAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.b(data);
            recyclerView.setLoadComplete();
        } else {
            adapter.a(data);
            recyclerView.setLoadComplete();
        }

    }

    /**
     * Enables refresh and load-more on the list and wires its tap, load and long-press listeners;
     * it runs before the first loadData so results have a view to fill.
     */
    private void initRecyclerView() {
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setLinearLayout(true);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);

        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.b_2.b_3<RemindCarWindowCloseInfo.RemindCarWindowCloseBean>() {
            @Override
            public void a(View v, int position, RemindCarWindowCloseInfo.RemindCarWindowCloseBean item) {
                // A normal tap only hides an open delete bar.
                if (deleteLayout != null) {
                    deleteLayout.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // The refresh resets the list to the first page; the adapter exists once a load succeeded.
                if (adapter != null) {
                    adapter.d();
                }
                pageNo = 1;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                // Page count is rounded up: 25 records at 10 per page give 3 pages, so a load-more
                // from page 3 makes pageNo 4, sends nothing and just ends the loading state.
                // pageNo keeps rising on further tries until a refresh resets it.
                int i = (int) Math.ceil((double) totalCount / pageSize);
                pageNo = pageNo + 1;
                if (pageNo <= i) {
                    loadData(false);
                } else {
                    recyclerView.setLoadComplete();
                }
            }
        });


        recyclerView.setOnItemLongClickListener(new com.zcolin.gui.zrecyclerview.b_2.c<RemindCarWindowCloseInfo.RemindCarWindowCloseBean>() {
            @Override
            public boolean a(View v, int position, final RemindCarWindowCloseInfo.RemindCarWindowCloseBean item) {
                // Only the most recent long-pressed row's delete bar is kept open; an earlier one is
                // hidden.
                if (deleteLayout != null) {
                    deleteLayout.setVisibility(View.GONE);
                }
                // The bar is looked up inside the long-pressed row's own view.
                deleteLayout = v.findViewById(R.id.dele_layout);
                deleteLayout.setVisibility(View.VISIBLE);
                deleteLayout.findViewById(R.id.dele_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> paramsMap = new HashMap<>();
                        // The delete call sends only the item's id.
                        paramsMap.put("id", item.id);

                        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/alert/window/delete", paramsMap, new JsonCallback<HttpBaseReplyBean>(HttpBaseReplyBean.class, activity, "正在加载...") {
                            @Override
                            public void onSuccess(Response response, HttpBaseReplyBean baseBean) {
                                // Either way the bar is hidden; only code 1 is treated as a
                                // deleted record.
                                if (baseBean.code == 1) {
                                    deleteLayout.setVisibility(View.GONE);
                                    ToastUtils.show("删除成功");
                                    // After a delete, the list reloads from the first page.
                                    pageNo = 1;
                                    loadData(true);
                                } else {
                                    deleteLayout.setVisibility(View.GONE);
                                    ToastUtils.show("操作失败");
                                }
                            }

                        });
                    }
                });

                return true;
            }
        });

    }


}

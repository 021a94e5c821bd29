/*
 * Lists highway traffic entries page by page. loadTrafficPage posts pageNo with a fixed page size,
 * stores the server's total count, and passes the rows to showList. showList creates the adapter
 * on first use and then replaces or appends rows. Pull-to-refresh resets to page 1, and load-more
 * requests another page only while pageNo stays within the page count derived from total. The
 * success, error and end-of-list branches each call setLoadComplete.
 */
package com.app.jnga.amodule.query.activity;

import android.os.Bundle;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.query.adapter.TrafficAdapter;
import com.app.jnga.http.entity.Traffic;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

public class TrafficActivity extends BaseBackActivity {
    private ZRecyclerView recyclerView;
    private TrafficAdapter adapter;
    /**
     * Page index sent to the server, starting at 1. It is advanced before a load-more request and
     * stepped back if that request fails.
     */
    private int pageNo = 1;
    /**
     * Only the page-count arithmetic uses this field; the request itself sends the literal "10",
     * so the two have to be changed together.
     */
    private int pageSize = 10;
    /**
     * Item count from the last successful response. It is 0 until the first reply, so a load-more
     * before then computes ceil(0 / 10) = 0 pages and loads nothing.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        setTitle("高速路况");
        initViews();
    }

    public void initViews() {
        recyclerView = (ZRecyclerView) findView(R.id.zry_view);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the adapter and goes back to page 1 before fetching.
                // adapter is only created in showList, so it is still null before the first load
                // has come back.
                if (adapter != null) {
                    adapter.d();
                }
                pageNo = 1;
                loadTrafficPage(true);
            }

            @Override
            public void onLoadMore() {
                // For example, total 25 with pageSize 10 gives ceil(2.5) = 3 pages.
                int totalPage = (int) Math.ceil((double) total / pageSize);
                // pageNo goes up before the check. With 3 pages, requests go out for pages 2 and
                // 3, and the call that would ask for page 4 only ends the loading state.
                pageNo++;
                if (pageNo <= totalPage) {
                    loadTrafficPage(false);
                } else {
                    recyclerView.setLoadComplete();
                }
            }
        });
        // The first load goes through the refresh path, so its rows take showList's replace
        // branch.
        loadTrafficPage(true);
    }

    private void loadTrafficPage(final boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        HttpRequest.post("https://203.0.113.20:8443/jnga/appService/convenience/highwaytrafficinfo/highwayTrafficInfo/queryHighwayTrafficInfo",
                params, new JsonCallback<Traffic>(Traffic.class, context, "正在加载...") {
                    @Override
                    public void onSuccess(Response response, Traffic traffic) {
                        // count arrives as a string and is parsed into total, which onLoadMore
                        // uses as its page limit.
                        total = Integer.parseInt(traffic.data.count);
                        if (refresh) {
                            showList(traffic.data.list, true);
                        } else {
                            showList(traffic.data.list, false);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // After super.onError, a failed load-more steps pageNo back so the next
                        // load-more asks for the same page again. A failed refresh keeps pageNo at
                        // 1.
                        super.onError(code, msg);
                        if (!refresh) {
                            pageNo--;
                        }
                        recyclerView.setLoadComplete();
                    }
                });
    }

    /**
     * The adapter is created on the first response and reused afterwards. refresh true calls
     * adapter.b and false calls adapter.a, and both branches end the loading state.
     */
    public void showList(ArrayList<Traffic.Data> items, boolean refresh) {
        if (adapter == null) {
            adapter = new TrafficAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (refresh) {
            adapter.b(items);
            recyclerView.setLoadComplete();
        } else {
            adapter.a(items);
            recyclerView.setLoadComplete();
        }
    }
}

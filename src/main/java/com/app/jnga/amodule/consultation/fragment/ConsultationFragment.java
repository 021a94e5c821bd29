/*
 * Shows a paged, pull-to-refresh list of messages filtered by a type string that arrives in the
 * fragment arguments. newInstance stores the type under the "data" key, onCreate reads it back,
 * and createView sets up the list and starts the first load. Each load posts type, pageNo and
 * pageSize, records the server's total count, and hands the result to showList, which builds the
 * adapter on the first successful response. pageNo and totalCount are shared by the refresh and
 * load-more paths: refresh resets pageNo to 1, load-more advances it only while pages remain, and
 * a failed load-more rolls it back.
 */
package com.app.jnga.amodule.consultation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.consultation.activity.ConsultationDetailsActivity;
import com.app.jnga.amodule.consultation.adapter.ConsultationAdapter;
import com.app.jnga.http.entity.ConsultationList;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.gui.zrecyclerview.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

public class ConsultationFragment extends BaseFragment {
    private String type;
    private ZRecyclerView recyclerView;
    private ConsultationAdapter adapter;
    /**
     * Pages are numbered from 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Stays 0 until the first successful response; with 0 the page count in onLoadMore is 0, so
     * load-more sends no request.
     */
    private int totalCount;

    public static ConsultationFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("data", type);
        ConsultationFragment fragment = new ConsultationFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been built through newInstance, which stores the type under
        // this same "data" key.
        type = getArguments().getString("data");
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = findView(R.id.zry_consultation);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        recyclerView.setOnItemClickListener(new b_2.b_3<ConsultationList.List>() {
            @Override
            public void a(View view, int position, ConsultationList.List item) {
                //传递到详情界面
                IntentUtils.startActivity(mActivity, ConsultationDetailsActivity.class, "id", item.id);
            }
        });
        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                //刷新
                if (adapter != null) {
                    adapter.d();
                }
                // Going back to the first page before reloading keeps later load-more requests
                // counting from page 1 again.
                pageNo = 1;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                int pageCount = (int) Math.ceil((double) totalCount / pageSize);
                // pageNo is advanced even when nothing is loaded, so once past the last page it
                // keeps growing on each attempt until a refresh resets it.
                pageNo++;
                if (pageNo <= pageCount) {
                    loadData(false);
                } else {
                    // No request is made, so the load-more indicator has to be ended here.
                    recyclerView.setLoadComplete();
                }
            }
        });
        loadData(true);

    }

    private void loadData(final boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // The map holds only strings, so the numbers are sent as text.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");

        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/police/message/policeMessage/listByType", params, new JsonCallback<ConsultationList>(ConsultationList.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, ConsultationList consultationList) {
                // The count comes back as a string and is parsed here; onLoadMore uses it to work
                // out how many pages exist.
                totalCount = Integer.parseInt(consultationList.data.count);
                if (refresh) {
                    showList(consultationList, true);
                } else {
                    showList(consultationList, false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Undoes the increment made in onLoadMore so the same page is asked for again next
                // time; a refresh has already set pageNo to 1.
                if (!refresh) {
                    pageNo--;
                }
                // Ends the loading indicator for both refresh and load-more failures.
                recyclerView.setLoadComplete();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consultation;
    }

    /**
     * The first call creates the adapter and attaches it to the list. After that, refresh and
     * append each pass the new page to a different adapter call, and both end the loading state.
     */
    public void showList(ConsultationList consultationList, boolean refresh) {
        if (adapter == null) {
            // The adapter's flag is true only when the type is exactly "1".
            adapter = new ConsultationAdapter("1".equals(type));
            recyclerView.setAdapter(adapter);
        }
        if (refresh) {
            adapter.b(consultationList.data.list);
            recyclerView.setLoadComplete();
        } else {
            adapter.a(consultationList.data.list);
            recyclerView.setLoadComplete();
        }
    }

}

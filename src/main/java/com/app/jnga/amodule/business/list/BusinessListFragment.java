/*
 * Fragment that shows a list of business rows in a ZRecyclerView. newInstance stores the tab
 * keyword in the arguments and createView reads it back. createView then sets up the list and
 * fills it with four sample rows through BusinessListAdapter, and getLayoutId supplies the layout.
 */
package com.app.jnga.amodule.business.list;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.jnga.R;
import com.app.jnga.amodule.business.adapter.BusinessListAdapter;
import com.app.jnga.amodule.business.bean.Business;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BusinessListFragment extends BaseFragment {
    private String keyword;
    private    ZRecyclerView  zRecyclerView;
    private    List<Business> data;
    private    Business       business;
    private BusinessListAdapter businessListAdapter;

    /**
     * The keyword (the tab's list type) goes into the bundle, so each instance keeps its own and it
     * survives recreation.
     */
    public static BusinessListFragment newInstance(String k) {
        Bundle               bundle   = new Bundle();
        bundle.putString("keyword", k);
        BusinessListFragment fragment = new BusinessListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 初始化创建完成后调用
     */
    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // getArguments() is only set when the fragment is built through newInstance; a fragment
        // created another way would have no arguments here.
        keyword = getArguments().getString("keyword");
        zRecyclerView = findView(R.id.zry_business);
        zRecyclerView.setRefreshEnabled(true);//是否设置刷新
        zRecyclerView.setLoadMoreEnabled(true);//是否设置加载更多
        zRecyclerView.setLinearLayout(true);//是否第一次刷新
        zRecyclerView.addDefaultItemDecoration();//进入界面是否有进度条
        // Both callbacks only end the refresh or load-more state and fetch nothing, so pulling or
        // scrolling leaves the four sample rows as they are.
        zRecyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                zRecyclerView.setLoadComplete();
            }

            @Override
            public void onLoadMore() {
                zRecyclerView.setLoadComplete();
            }
        });
        businessListAdapter = new BusinessListAdapter();
        data = new ArrayList<Business>();
        business = new Business();
        business.name = "张三";
        business.time = "2017-02-22";
        business.titel = "出生登记办理";
        business.type = "户政";
        // The same Business instance is added four times, so all four rows share one object and a
        // change to it shows in every row.
        for (int i = 0; i < 4; i++) {
            data.add(business);
        }

        businessListAdapter.b(data);
        zRecyclerView.setAdapter(businessListAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business;
    }
}

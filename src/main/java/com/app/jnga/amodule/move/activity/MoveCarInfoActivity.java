/*
 * Shows a paged list of entries tied to the stored phone number and lets a row be deleted after a
 * long press. onCreate loads page 1. Pull-to-refresh, load-more and a successful delete call
 * loadData again, whose reply replaces or appends rows through showData. A long press reveals that
 * row's delete bar and stores it in deleteLayout, which a plain tap or the delete reply hides
 * again. Each request carries signed parameters plus a tokencard value added after signing.
 */
package com.app.jnga.amodule.move.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.move.adapter.MoveCarAdapter;
import com.app.jnga.amodule.move.bean.MoveCarInfo;
import com.app.jnga.http.entity.HttpBaseReplyBean;
import com.app.jnga.utils.RequestSigner;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.utils.PrefsUtils;
import com.zcolin.frame.utils.ToastUtils;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class MoveCarInfoActivity extends BaseBackActivity {

    private ZRecyclerView recyclerView;
    private String phone;
    /**
     * Points at the bar of the last long-pressed row, or is null before any long press; the tap,
     * long-press and delete handlers share it.
     */
    LinearLayout deleteLayout;
    private int pageNo=1;
    private int pageSize=10;
    private MoveCarAdapter adapter = null;
    /**
     * Count reported by the last successful reply, used by onLoadMore to find the last page.
     */
    private int totalCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_car_info);
        setTitle("移车服务列表");
        initViews();
        loadData(true);
    }

    private void loadData(final boolean isRefer) {
        // The phone is re-read from preferences on each load, so a stored number that changes
        // takes effect on the next refresh.
        phone = PrefsUtils.getString("phone", "phone", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("myphone", phone);
        params.put("pageNo",""+pageNo);
        params.put("pageSize",""+pageSize);
        RequestSigner requestSigner = new RequestSigner();
        // The signer is given the phone, the paging fields and the API path, and the map it
        // returns replaces params.
        params = requestSigner.buildSignedParams(params, "move/yiche/yiche/wapList");
        HashMap<String, String> map = new HashMap<>();
        // myphone is put again with the same stored value, and tokencard joins only after signing,
        // so it is not part of the signer's input.
        map.put("myphone", PrefsUtils.getString("phone", "phone", ""));
        map.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
       params.putAll(map);
        HttpRequest.post("https://203.0.113.10:8443/jnga/appService/move/yiche/yiche/wapList", params,
                new JsonCallback<MoveCarInfo>(MoveCarInfo.class,activity,"正在载入...") {
            @Override
            public void onSuccess(Response response, MoveCarInfo bean) {
                // Integer.parseInt throws NumberFormatException when count is missing or not
                // numeric.
                totalCount=Integer.parseInt(bean.data.count);
                if (isRefer){
                    showData(bean.data.list,true);
                }else {
                    showData(bean.data.list,false);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ToastUtils.showShort("error=="+errorMsg+"code=="+errorCode);
                // Only a failed load-more moves pageNo back, so the next scroll asks for the same
                // page again.
                if (!isRefer) {
                    pageNo--;
                }
                recyclerView.setLoadComplete();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void showData(List<MoveCarInfo.MoveBean> listBean,boolean isShuxin) {
        if (adapter == null) {
            adapter = new MoveCarAdapter();
            recyclerView.setAdapter(adapter);
        }
        // Refresh replaces the rows and load-more appends; both close the loading indicator.
        if (isShuxin){
            adapter.setData(listBean);
            recyclerView.setLoadComplete();
        }else {
            adapter.addData(listBean);
            recyclerView.setLoadComplete();
        }
    }

    private void initViews() {
        recyclerView = (ZRecyclerView) findView(R.id.recyclerView);
        recyclerView.setRefreshEnabled(true);
        recyclerView.setNoMoreViewEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<MoveCarInfo.MoveBean>() {
            @Override
            public void onItemClick(View view, int position, MoveCarInfo.MoveBean item) {
                // A plain tap on any row only closes an open delete bar; there is no other tap
                // action.
                if (deleteLayout != null) {
                    deleteLayout.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // 适配器在首次数据返回后才创建
                if (adapter != null) {
                    adapter.clearData();
                }
                pageNo=1;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                // Pages needed is the count over the page size, rounded up: 35 entries at 10 per
                // page give 4 pages, so past page 4 load-more only ends the spinner.
                int needPage = (int) Math.ceil(totalCount / (double) pageSize);
                pageNo++;
                if (pageNo <= needPage) {
                    loadData(false);
                } else {
                    recyclerView.setLoadComplete();
                }
            }
        });
        recyclerView.setOnItemLongClickListener(new RecyclerAdapter.OnItemLongClickListener<MoveCarInfo.MoveBean>() {
            @Override
            public boolean onItemLongClick(View v, final int position, final MoveCarInfo.MoveBean item) {
                // Only the latest long-pressed row's bar is kept open; an earlier one is hidden.
                if (deleteLayout != null) {
                    deleteLayout.setVisibility(View.GONE);
                }
                deleteLayout = (LinearLayout) v.findViewById(R.id.dele_layout);
                deleteLayout.setVisibility(View.VISIBLE);

                View delete = deleteLayout.findViewById(R.id.dele_tv);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> map = new HashMap<>();
                        // The delete call signs the row id and phone with its own API path;
                        // tokencard is again added after signing.
                        map.put("id",item.id);
                        map.put("myphone", PrefsUtils.getString("phone", "phone", ""));
                        RequestSigner requestSigner = new RequestSigner();
                        map = requestSigner.buildSignedParams(map, "move/yiche/yiche/delete");
                        map.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
                        HttpRequest.post("https://203.0.113.10:8443/jnga/appService/move/yiche/yiche/delete", map,
                                new JsonCallback<HttpBaseReplyBean>(HttpBaseReplyBean.class,activity,"正在加载...") {
                            @Override
                            public void onSuccess(Response response, HttpBaseReplyBean bean) {
                                // Any code other than 1 hides the bar and reports failure without
                                // reloading the list.
                                if (bean.code==1){
                                    // deleteLayout is read when the reply arrives, so this hides
                                    // the bar of whichever row was long-pressed last.
                                    deleteLayout.setVisibility(View.GONE);
                                    ToastUtils.showShort("删除成功");
                                    // After a delete the list reloads from the first page.
                                    pageNo=1;
                                    loadData(true);
                                }else {
                                    deleteLayout.setVisibility(View.GONE);
                                    ToastUtils.showShort("操作失败");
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

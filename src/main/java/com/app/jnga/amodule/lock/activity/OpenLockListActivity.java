/*
 * Lists unlocking companies for one area. The area name arrives as the EXTRA_AREA intent extra and
 * becomes both the screen title and the area parameter of a request. The parsed OpenLockData list
 * goes to the inner LockItemAdapter, which shows each LockItem's name, address, scope, owner and
 * two phone numbers. A loading state is shown before the request and cleared on success; on error
 * the message is passed to showError.
 */
package com.app.jnga.amodule.lock.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseToolbarActivity;
import com.app.jnga.amodule.lock.bean.OpenLockData;
import com.app.jnga.views.divide.SimpleItemDecoration;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.DisplayUtils;
import com.zcolin.gui.zrecyclerview.b_2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class OpenLockListActivity extends BaseToolbarActivity {
    private RecyclerView recyclerView;
    private String area;
    /**
     * Key for the area string; LockAreaFragment sets it when a row is tapped.
     */
    public static final String EXTRA_AREA = "extra_area";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recycler);

        area = getIntent().getStringExtra(EXTRA_AREA);
        setTitle(area);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SimpleItemDecoration decoration = new SimpleItemDecoration();
        // Rows are separated by a 0.5 dp line with no margin; dp2px converts that height to pixels
        // for this screen's density.
        decoration.setLineColor(ContextCompat.getColor(this, R.color.line));
        decoration.setLineMargin(0);
        decoration.setLineHeight(DisplayUtils.dp2px(this, 0.5f));
        recyclerView.addItemDecoration(decoration);
        // Declared final so the anonymous callback below can reach it; the list stays empty until
        // the request succeeds.
        final LockItemAdapter adapter = new LockItemAdapter();
        recyclerView.setAdapter(adapter);

        showLoading();
        Map<String, String> params = new HashMap<>();
        // The area extra is sent unchanged as the only request parameter.
        params.put("area", area);
        HttpRequest.request("https://203.0.113.10:8443/jnga/appService/lockpicking/getAll", params, new JsonCallback<OpenLockData>(OpenLockData.class) {

            @Override
            public void onError(int error, String errorMsg) {
                // hideLoading is not called here; instead, showError receives the error message.
                super.onError(error, errorMsg);
                showError(errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onSuccess(Response response, OpenLockData data) {
                // On success the loading state is cleared and the parsed list is passed on; the
                // bean starts that list as an empty one.
                hideLoading();
                adapter.b(data.getDatas());
            }
        });

    }

    /**
     * Binds one LockItem to each item_open_lock row, with fixed labels in front of the two phone
     * fields.
     */
    private class LockItemAdapter extends b_2<OpenLockData.LockItem> {

        @Override
        public void a(b_2.a_2 h, int position, int itemType, OpenLockData.LockItem data) {
            TextView companyNameView = b(h, R.id.view_company_name_tv);
            TextView locationView = b(h, R.id.view_company_location_tv);
            TextView scopeView = b(h, R.id.view_company_scope_tv);
            TextView principalView = b(h, R.id.view_company_principal_tv);
            TextView contactPhoneView = b(h, R.id.view_company_contact_phone_tv);
            TextView openLockPhoneView = b(h, R.id.view_company_open_lock_phone_tv);

            companyNameView.setText(data.getDeptName());
            locationView.setText(data.getDeptAddress());
            scopeView.setText(data.getWorkScope());
            principalView.setText(data.getDeptOwner());
            // String concatenation turns a null phone into the text null after the label.
            contactPhoneView.setText("联系电话：" + data.getDeptPhone());
            openLockPhoneView.setText("开锁电话：" + data.getWorkPhone());
        }

        @Override
        public int e(int itemType) {
            return R.layout.item_open_lock;
        }
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }
}

/*
 * Lists the user's consultations in a ZRecyclerView with refresh and load-more turned off, so the
 * list loads once each time the activity is created. loadConsultations posts the stored card code,
 * device id and token, signed by ApiSigner with the path "convenience/myconsult".
 * showConsultations passes the response's data to the adapter, creating and attaching the adapter
 * on the first call. A row tap opens ResidenceConsultationDetailsActivity with the item id.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.personal.adapter.ResidenceConsultationAdapter;
import com.app.jnga.http.entity.ResidenceConsultation;
import com.app.jnga.utils.ApiSigner;
import com.app.jnga.utils.SystemUtils;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

public class ResidenceConsultationActivity extends BaseBackActivity {
    private ZRecyclerView recyclerView;
    private  ResidenceConsultationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residence_consultation);
        setTitle("我的咨询");
        initViews();
    }

    public void initViews() {
        recyclerView = (ZRecyclerView) findView(R.id.zry_view);
        // With refresh and load-more disabled, loadConsultations in initViews is the only place
        // the list is fetched.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLinearLayout(true);
        recyclerView.addDefaultItemDecoration();
        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.b_2.b_3<ResidenceConsultation.Data>() {
            @Override
            public void a(View view, int position, ResidenceConsultation.Data item) {
                // The "id" key must match the one ResidenceConsultationDetailsActivity reads with
                // getStringExtra.
                IntentUtils.startActivity(mActivity,ResidenceConsultationDetailsActivity.class,"id",item.id);
            }
        });
        loadConsultations();
    }

    private void loadConsultations() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fcard",PrefsUtils.getString("code_id","code_id",""));
        params.put("uuid", SystemUtils.getPhoneDeviceId(mActivity));
        params.put("token",PrefsUtils.getString("token","token",""));

        // Only onSuccess is overridden, so a failed request leaves the list empty and is handled
        // by JsonCallback itself.
        HttpRequest.post("http://203.0.113.10/api/convenience/myconsult", new ApiSigner().buildSignedParams(params, "convenience/myconsult"), new JsonCallback<ResidenceConsultation>(ResidenceConsultation.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, ResidenceConsultation data) {
                showConsultations(data);
            }
        });
    }

    public void showConsultations(ResidenceConsultation data) {
        // The adapter is created and attached only once and then reused.
        if (adapter == null) {
            adapter = new ResidenceConsultationAdapter();
            recyclerView.setAdapter(adapter);
        }
        // The whole data collection from the response goes to adapter.b in one call; there is no
        // paging.
        adapter.b(data.data);
    }

}

/*
 * Shows the details of one appointment, chosen by the "id" string extra of the Intent that
 * launched it. onCreate sets the layout and title, then initViews reads the id, binds seven
 * TextViews and calls getMyAppointmentDetails. That method posts a signed request and, on success,
 * writes each field of bean.data into its view after a fixed label. The id is read before the
 * request is built, so every request carries the id from the launching Intent.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.MyAppointmentDetails;
import com.app.jnga.utils.ApiSigner;
import com.app.jnga.utils.SystemUtils;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import java.util.HashMap;

import okhttp3.Response;

public class MyAppointmentDetailsActivity extends BaseBackActivity {
    private TextView policeView;
    private TextView controlView;
    private TextView timesView;
    private TextView timeView;
    private TextView startView;
    private TextView dateView;
    private TextView contentView;
    /**
     * Set once in initViews from the "id" extra; getStringExtra returns null when the extra is
     * absent, and that null is then put into the request params.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment_details);
        setTitle("我的预约详情");
        initViews();
    }

    public void initViews() {
        id = getIntent().getStringExtra("id");

        policeView = (TextView) findView(R.id.txt_police);
        controlView = (TextView) findView(R.id.txt_control);
        timesView = (TextView) findView(R.id.txt_times);
        timeView = (TextView) findView(R.id.txt_time);
        startView = (TextView) findView(R.id.txt_start);
        dateView= (TextView) findView(R.id.txt_date);
        contentView = (TextView) findView(R.id.txt_content);

        // Runs after all seven views are bound, because the success callback writes into every one
        // of them.
        getMyAppointmentDetails();
    }

    private void getMyAppointmentDetails() {
        // The raw params go through ApiSigner.buildSignedParams with the path "appoint/detail",
        // and only the map it returns is posted.
        HashMap<String, Object> params = new HashMap<>();
        params.put("fcard", PrefsUtils.getString("code_id","code_id",""));
        params.put("id",id);
        params.put("uuid", SystemUtils.getPhoneDeviceId(mActivity));
        params.put("token", PrefsUtils.getString("token","token",""));

        // Only onSuccess is overridden here, so failed requests are left to JsonCallback's own
        // handling.
        HttpRequest.post("http://203.0.113.10/api/appoint/detail", new ApiSigner().buildSignedParams(params, "appoint/detail"), new JsonCallback<MyAppointmentDetails>(MyAppointmentDetails.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, MyAppointmentDetails bean) {
                // Each line is a label joined to the raw field value; a null field shows as the
                // text "null" through string concatenation.
                policeView.setText("预约派出所: " + bean.data.fstation);
                controlView.setText("预约业务: " + bean.data.fbusioness);
                timesView.setText("预约日期: " + bean.data.fdate);
                timeView.setText("预约时间段: " + bean.data.fperiod);
                startView.setText("办理情况: " + bean.data.fstate);
                dateView.setText("回复时间: " + bean.data.ftimeR);
                contentView.setText("回复内容: " + bean.data.fdetail);
            }
        });
    }
}

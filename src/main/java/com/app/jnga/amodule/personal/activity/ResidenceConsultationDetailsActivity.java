/*
 * Shows one consultation and its reply. The consultation is chosen by the "id" extra that
 * ResidenceConsultationActivity puts on the Intent. initViews reads the id, binds seven TextViews
 * and then calls loadDetails. loadDetails posts the stored card code, the id, the device id and
 * the stored token, signed by ApiSigner with the path "convenience/detail". On success each view
 * gets a fixed label followed by the matching field of data.data.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.ResidenceConsultationDetails;
import com.app.jnga.utils.ApiSigner;
import com.app.jnga.utils.SystemUtils;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import java.util.HashMap;

import okhttp3.Response;

public class ResidenceConsultationDetailsActivity extends BaseBackActivity{
    private TextView policeView;
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    private TextView replyPoliceView;
    private TextView replyContentView;
    private TextView replyTimeView;
    /**
     * Read once in initViews; it is null if the launching Intent had no "id" extra.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residence_consultation_details);
        setTitle("我的咨询详情");
        initViews();
    }

    public void initViews() {
        id = getIntent().getStringExtra("id");

        policeView = (TextView) findView(R.id.txt_police);
        // txt_name is bound to titleView and shows the consultation topic.
        titleView = (TextView) findView(R.id.txt_name);
        contentView = (TextView) findView(R.id.txt_content);
        timeView = (TextView) findView(R.id.txt_time);
        replyPoliceView = (TextView) findView(R.id.txt_reply_police);
        replyContentView = (TextView) findView(R.id.txt_reply_content);
        replyTimeView= (TextView) findView(R.id.txt_reply_time);

        // Called only after all views are bound, since onSuccess writes into each of them.
        loadDetails();
    }

    private void loadDetails() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fcard",PrefsUtils.getString("code_id","code_id",""));
        params.put("id",id);
        params.put("uuid",SystemUtils.getPhoneDeviceId(mActivity));
        params.put("token",PrefsUtils.getString("token","token",""));

        // The map returned by the signer, not params itself, is what gets posted.
        HttpRequest.post("http://203.0.113.10/api/convenience/detail", new ApiSigner().buildSignedParams(params, "convenience/detail"), new JsonCallback<ResidenceConsultationDetails>(ResidenceConsultationDetails.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, ResidenceConsultationDetails data) {
                // Labels are joined to the raw values; a null field shows as "null".
                policeView.setText("咨询派出所: " + data.data.fdName);
                titleView.setText("咨询主题: " + data.data.ftitle);
                contentView.setText("咨询内容: " + data.data.fdetail);
                timeView.setText("咨询时间: " + data.data.ftime);
                // The last three views show the reply side: the replying officer, the reply text
                // and the reply time.
                replyPoliceView.setText("回复民警: " + data.data.frPersonN);
                replyContentView.setText("回复内容: " + data.data.frDetail);
                replyTimeView.setText("回复时间: " + data.data.ftimeR);
            }
        });
    }
}

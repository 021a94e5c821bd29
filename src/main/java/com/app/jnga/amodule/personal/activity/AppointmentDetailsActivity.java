/*
 * Shows one booking, received as the parcelable "data" extra or restored from saved state. It
 * fills labeled text views, masks the ID number and lets the user cancel while the status allows
 * it. onCreate must resolve the booking before initView, because initView reads its fields
 * directly. onSaveInstanceState writes the booking back under the same key. cancelAppointment
 * posts a signed cancel request and closes the screen once a reply arrives.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.Appointment;
import com.app.jnga.http.entity.HttpCommonReply;
import com.app.jnga.utils.RequestSigner;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import java.util.HashMap;

import okhttp3.Response;

/**
 * @ClassName: AppointmentDetailsActivity
 * @Description: 预约详情
 */
public class AppointmentDetailsActivity extends BaseBackActivity {


    private TextView controlText;
    private TextView officeText;
    private TextView policeText;
    private TextView timeText;
    private TextView startText;
    private TextView customNameText;
    private TextView telText;
    private TextView userIdText;
    private Button cancelButton;
    /**
     * The booking shown on this screen. onCreate sets it from saved state first and then from the
     * intent extra.
     */
    private Appointment.List appointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details);

        if (savedInstanceState != null) {
            appointment = savedInstanceState.getParcelable("data");
        }
        // Falls back to the intent extra only when saved state gave nothing, so a recreated screen
        // keeps the booking it was showing.
        if (appointment == null) {
            appointment = getIntent().getParcelableExtra("data");
        }
        // initView reads nested fields of appointment without checks, so with no booking the
        // screen shows a toast and closes before initView can run.
        if (appointment == null) {
            ToastUtils.show("数据传递错误!");
            activity.finish();
            return;
        }
        setTitle("预约详情");
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        controlText = findView(R.id.txt_control);
        officeText = findView(R.id.txt_office);
        policeText = findView(R.id.txt_police);
        timeText = findView(R.id.txt_time);
        startText = findView(R.id.txt_start);
        cancelButton = findView(R.id.btn_cancel);
        customNameText = findView(R.id.custom_name_tv);
        telText = findView(R.id.tel_tv);
        userIdText = findView(R.id.user_id_tv);

        controlText.setText("业务类型:" + appointment.businessType);
        officeText.setText("预约分局:" + appointment.compName);
        policeText.setText("预约派出所:" + appointment.depart.name);
        timeText.setText("预约时间:" + appointment.createDate);
        customNameText.setText("申请人：" + appointment.user.name);
        telText.setText("联系电话：" + appointment.user.phone);
        userIdText.setText("身份证号：" + maskIdCard(appointment.user.usercard));

        // Status codes 1 and 2 leave the cancel button visible, and 3 and 4 hide it. Any other
        // code leaves both the status text and the button as the layout defines them.
        if ("1".equals(appointment.status)) {
            startText.setText("办理状态:正在预约");
            cancelButton.setVisibility(View.VISIBLE);
        } else if ("2".equals(appointment.status)) {
            startText.setText("办理状态:处理中");
            cancelButton.setVisibility(View.VISIBLE);
        } else if ("3".equals(appointment.status)) {
            startText.setText("办理状态:处理完成");
            cancelButton.setVisibility(View.GONE);
        } else if ("4".equals(appointment.status)) {
            startText.setText("办理状态:取消预约");
            cancelButton.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelAppointment();
            }
        });
    }


    /**
     * 身份证号第6至14位替换为*
     */
    private String maskIdCard(String idCard) {
        // Masks zero-based indices 5 to 13 and keeps the rest. An 18-character number such as
        // 110101199003071234 becomes 11010*********1234, and a string of 5 or fewer characters is
        // returned unchanged.
        StringBuilder maskedIdCard = new StringBuilder();
        for (int i = 0; i < idCard.length(); i++) {
            char c = idCard.charAt(i);
            if (i >= 5 && i <= 13) {
                maskedIdCard.append('*');
            } else {
                maskedIdCard.append(c);
            }
        }
        return maskedIdCard.toString();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", appointment);
    }

    /**
     * 取消预约
     */
    private void cancelAppointment() {
        // The id is signed together with the endpoint path, and then myphone and tokencard are
        // added to the signed map, the same steps as the list request in AppointmentActivity.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", appointment.id);
        HashMap data = (new RequestSigner()).buildSignedParams(params, "onlinebooking/bookingmanage/onlineBookingRecord/cancelBooking");
        HashMap<String, String> extra = new HashMap<>();
        extra.put("myphone", PrefsUtils.getString("phone", "phone", ""));
        extra.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
        data.putAll(extra);
        HttpRequest.post("https://203.0.113.5:8443/portal/appService/onlinebooking/bookingmanage/onlineBookingRecord/cancelBooking", data, new JsonCallback<HttpCommonReply>(HttpCommonReply.class, activity, "正在取消...") {
            // Any reply delivered to onSuccess counts as a cancel: no reply field is read before
            // the toast appears and the screen closes.
            @Override
            public void onSuccess(Response response, HttpCommonReply reply) {
                ToastUtils.show("取消预约成功");
                activity.finish();
            }
        });
    }


}

/*
 * Form for applying to occupy an expressway for construction. initViews binds the input fields,
 * shows the stored phone number, opens a date picker for the construction date and checks the
 * fields on submit. Only when every check passes does submitApplication build the parameters, have
 * RequestSigner sign them, add the user's phone and stored code, and post them with a
 * JsonCallback. On success a toast points to the personal centre and the screen closes.
 */
package com.app.jnga.amodule.businesshandle.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.HighSpeed;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.ZKeyEdit;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Response;

public class HighSpeedActivity extends BaseBackActivity {

    private ZKeyEdit  zKeyEdit;
    private ZKeyEdit  zKeyEdit_personal;
    private TextView  zKeyEdit_phone;
    private EditText  editText;
    private ZKeyEdit  zKeyEdit_reason;
    private ZKeyEdit  zKeyEdit_address;
    private Button    button_add;
    private TextView  textView_date;
    /**
     * calendar holds the last picked date and starts at the current time; it both seeds the picker
     * and feeds dateFormat.
     */
    private Calendar  calendar = Calendar.getInstance(Locale.CHINA);
    private DateFormat dateFormat        = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_speed);
        setTitle("高速公路占道施工审批申报");

        initViews();

    }

    public void initViews(){
        zKeyEdit = (ZKeyEdit) findView(R.id.zke_name);
        zKeyEdit_personal = (ZKeyEdit) findView(R.id.zke_personal);
        zKeyEdit_phone = (TextView) findView(R.id.tv_phone);
        editText = (EditText) findView(R.id.edit_content);
        zKeyEdit_reason = (ZKeyEdit) findView(R.id.zke_reason);
        zKeyEdit_address = (ZKeyEdit) findView(R.id.zke_address);
        textView_date = (TextView) findView(R.id.txt_date);
        button_add = (Button) findView(R.id.btn_submit);

        // The phone comes from preferences with "" as the default; it is shown in a TextView, and
        // submitApplication sends this stored value.
        if (PrefsUtils.getString("phone","phone","")!=null){
            zKeyEdit_phone.setText("联系电话：\t\t\t\t\t\t\t\t"+ PrefsUtils.getString("phone","phone",""));
        }
        textView_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on calendar's date, so after one pick it reopens on that choice
                // rather than on today.
                DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        calendar.set(Calendar.YEAR, year);
                        // DatePicker months are zero-based like Calendar.MONTH, so month goes in
                        // unchanged; month index 1 is printed by the yyyy-MM-dd format as "02".
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        textView_date.setText(dateFormat.format(calendar.getTime()));
                    }
                },
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();

            }
        });
        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in screen order, and the first empty one shows its toast and
                // stops the check. Only exact "" counts as empty, so whitespace passes, and the
                // phone is not checked.
                if (!"".equals(zKeyEdit.getValueName())){
                    if (!"".equals(zKeyEdit_personal.getValueName())){
                        if (!"".equals(editText.getText().toString())){
                            if (!"".equals(zKeyEdit_reason.getValueName())){
                                if (!"".equals(zKeyEdit_address.getValueName())){
                                    if (!"".equals(textView_date.getText().toString())){
                                      submitApplication();
                                    }else {
                                        ToastUtils.show("施工时间");
                                    }
                                }else {
                                    ToastUtils.show("施工路段");
                                }
                            }else {
                                ToastUtils.show("申请理由");
                            }
                        }else {
                            ToastUtils.show("申请内容");
                        }
                    }else {
                        ToastUtils.show("请填写单位负责人");
                    }
                }else {
                    ToastUtils.show("请填写申请单位");
                }
            }
        });
    }
    private void submitApplication() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("unit",zKeyEdit.getValueName());
        params.put("principal",zKeyEdit_personal.getValueName());
        params.put("phone",PrefsUtils.getString("phone","phone",""));
        params.put("content",editText.getText().toString());
        params.put("reason",zKeyEdit_reason.getValueName());
        params.put("roadconstruction",zKeyEdit_address.getValueName());
        params.put("timeconstruction",textView_date.getText().toString());

        RequestSigner     signer           = new RequestSigner();
        // The seven form values and the endpoint path go to buildSignedParams, and its raw HashMap
        // result becomes the request body.
        HashMap           data             = signer.buildSignedParams(params, "audit/presence/saveAudit");
        HashMap<String,String> map_user                = new HashMap<>();
        map_user.put("myphone",PrefsUtils.getString("phone","phone","")) ;
        map_user.put("tokencard",PrefsUtils.getString("verify_code","verify_code",""));
        // myphone and tokencard are added after signing, so they were not in the map handed to the
        // signer; tokencard reads the verify_code preference, "" when absent.
        data.putAll(map_user);
        // Only onSuccess is overridden here: it shows a toast and finishes the screen, so any
        // other outcome is left to JsonCallback and the form stays open.
        HttpRequest.post("https://203.0.113.5:8443/service/appService/audit/presence/saveAudit", data, new JsonCallback<HighSpeed>(HighSpeed.class, mActivity, "正在提交......") {
            @Override
            public void onSuccess(Response response, HighSpeed result) {
                ToastUtils.show("申报成功请到个人中心查看");
                HighSpeedActivity.this.mActivity.finish();
            }
        });

    }
}

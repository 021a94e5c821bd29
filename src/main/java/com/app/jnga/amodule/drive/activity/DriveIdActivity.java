/*
 * Collects a driving licence number and a file number, queries that licence's violation record,
 * and opens DriveDetailsActivity with the result. The submit click checks for empty fields in
 * order, licence number first. queryDriveInfo then checks the licence format, adds the device id,
 * passes the parameters and the service path through RequestSigner, and posts the result. On
 * success the parsed Drive and the licence number go into the intent extras "data" and "number",
 * the keys DriveDetailsActivity reads.
 */
package com.app.jnga.amodule.drive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.Drive;
import com.app.jnga.utils.PlateNumberValidator;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.SystemUtils;
import com.app.jnga.utils.ZKeyEdit;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.ToastUtils;
import java.util.HashMap;

import okhttp3.Response;

public class DriveIdActivity extends BaseBackActivity {
    private ZKeyEdit driveIdEdit;
    private ZKeyEdit archivesIdEdit;
    private Button submitButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_id);
        setTitle("驾驶人交通违法查询");
        initView();
    }

    public void initView() {
        driveIdEdit = findView(R.id.zke_drive_id);
        archivesIdEdit = findView(R.id.zke_archives_id);
        submitButton = findView(R.id.btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty value is rejected here. The licence number's format is
                // checked later in queryDriveInfo, and the file number gets no further check.
                if ("".equals(driveIdEdit.getValueName())) {
                    ToastUtils.show("请输入驾驶证号");
                } else {
                    if ("".equals(archivesIdEdit.getValueName())) {
                        ToastUtils.show("请输入档案编号");
                    } else {
                        queryDriveInfo();
                    }
                }

            }
        });
    }

    private void queryDriveInfo() {
        // The format check runs before any network call, and a bad number stops the query with a
        // toast.
        if (!PlateNumberValidator.isValidLicenseNumber(driveIdEdit.getValueName())) {
            ToastUtils.show("请输入正确的驾驶证号");
            return;
        }
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("drivinglicenseNumber", driveIdEdit.getValueName());
        reqParams.put("drivinglinceseFilenumber", archivesIdEdit.getValueName());
        // The device id is sent along with the two numbers.
        reqParams.put("imei", SystemUtils.getPhoneDeviceId(mActivity));
        // The parameter map and the service path, which matches the tail of the posted URL, go to
        // RequestSigner, and its returned map is what gets posted.
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/convenience/drivinglicense/drivinglicenseScore/query", new RequestSigner().buildSignedParams(reqParams, "convenience/drivinglicense/drivinglicenseScore/query"), new JsonCallback<Drive>(Drive.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, Drive drive) {
                Intent intent = new Intent(mActivity, DriveDetailsActivity.class);
                intent.putExtra("data", drive);
                // The number is read from the field again when the response arrives, not kept from
                // the moment of submit.
                intent.putExtra("number", driveIdEdit.getValueName());
                mActivity.startActivity(intent);
            }
        });
    }
}

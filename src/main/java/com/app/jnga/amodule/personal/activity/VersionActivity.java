/*
 * Shows the installed version name and asks the server for the latest version, then writes that
 * version's description into the version text when the reply arrives.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.Version;
import com.app.jnga.utils.AppApi;
import com.app.jnga.utils.AppInfo;

import com.zcolin.frame.http.callback.JsonCallback;
import okhttp3.Response;

/**
 * activity_version
 */

public class VersionActivity extends BaseBackActivity {
    private TextView versionText,versionCodeText;
    private Button versionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        setTitle("版本检测");
        initView();
    }


    public void initView() {
        versionText = (TextView) findView(R.id.txt_version);
        versionCodeText=(TextView)findView(R.id.txt_version_code);
        versionButton = (Button) findView(R.id.btn_version);
        // Prefixing "" turns the version name into a string for setText.
        versionCodeText.setText(""+ AppInfo.getVersionName(activity));
        loadVersion();
    }
    /**
     * 获取最新版本
     */
    private void loadVersion() {
        // The callback parses the reply into Version and is given the activity and a loading
        // message; only the success path is overridden here.
        AppApi.requestVersionUpdate(activity, new JsonCallback<Version>(Version.class,activity, "正在加载...") {
            @Override
            public void onSuccess(Response response, Version version) {

                    // This assumes the reply carries a non-null data object.
                    versionText.setText(version.data.description);

                }
        });
    }

}

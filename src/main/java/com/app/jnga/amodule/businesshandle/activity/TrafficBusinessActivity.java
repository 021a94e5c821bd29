/*
 * Shows the traffic-violation menu and sends each of its four tappable text views to a
 * destination. Three of them open in-app query screens through IntentUtils. The fourth launches an
 * external app by package name, or opens a browser download link when that app is absent. onCreate
 * registers the activity itself as the single click listener, so onClick tells the views apart by
 * id.
 */
package com.app.jnga.amodule.businesshandle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.against.activity.AgainstActivity;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.drive.activity.DriveIdActivity;
import com.app.jnga.amodule.query.activity.TrafficActivity;
import com.zcolin.frame.util.IntentUtils;

/**
 * 交通违章业务：违法查询、驾驶证记分查询、高速路况和交管12123入口
 */
public class TrafficBusinessActivity extends BaseBackActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_business);
        setTitle("交通违章");
        findView(R.id.txt_against).setOnClickListener(this);
        findView(R.id.txt_drive).setOnClickListener(this);
        findView(R.id.txt_traffic).setOnClickListener(this);
        findView(R.id.txt_12123).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_against) {
            IntentUtils.startActivity(mActivity, AgainstActivity.class);
        } else if (id == R.id.txt_drive) {
            IntentUtils.startActivity(mActivity, DriveIdActivity.class);
        } else if (id == R.id.txt_traffic) {
            IntentUtils.startActivity(mActivity, TrafficActivity.class);
        } else if (id == R.id.txt_12123) {
            // 已安装交管12123则直接打开，否则打开下载地址
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tmri.app.main");
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity. In that case an ACTION_VIEW intent on the download URL takes its
            // place, so startActivity never receives null.
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tmrimps.ctdns.net/app12123/client/tmri_10400_release_1488538324725.apk"));
            }
            startActivity(intent);
        }
    }
}

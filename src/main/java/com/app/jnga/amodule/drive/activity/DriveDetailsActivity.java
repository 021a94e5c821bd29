/*
 * Displays a violation list handed over by the launching intent: a Drive object under "data" and
 * the typed licence number under "number". onCreate reads both and closes the screen with a toast
 * if the Drive is missing. Otherwise initView shows the number and binds drive.data to a list with
 * refresh and load-more turned off.
 */
package com.app.jnga.amodule.drive.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.drive.adapter.DriveAdapter;
import com.app.jnga.http.entity.Drive;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public class DriveDetailsActivity extends BaseBackActivity {
    private ImageView headImage;
    private TextView idText;
    private ZRecyclerView driveRecycler;
    private Drive drive;
    private String number;
    private DriveAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_details);
        if (drive == null) {
            drive = getIntent().getParcelableExtra("data");
            number = getIntent().getStringExtra("number");
        }
        // Returning here after finish keeps setTitle and initView from running, since initView
        // reads drive.data.
        if (drive == null) {
            ToastUtils.show("数据传递错误!");
            mActivity.finish();
            return;
        }
        setTitle("违章记录");
        initView();

    }

    public void initView() {
        headImage = findView(R.id.image_head);
        idText = findView(R.id.txt_id);
        driveRecycler = findView(R.id.zry_drive);
        idText.setText(number);
        driveRecycler.setLinearLayout(true);
        // All records arrive at once in the intent, so pulling to refresh and paging are turned
        // off.
        driveRecycler.setRefreshEnabled(false);
        driveRecycler.setLoadMoreEnabled(false);
        driveRecycler.addDefaultItemDecoration();
        showDriveList();
    }

    private void showDriveList() {
        // The adapter is created once and attached before any data is passed to it.
        if (adapter == null) {
            adapter = new DriveAdapter();
            driveRecycler.setAdapter(adapter);
        }
        adapter.b(drive.data);
    }
}

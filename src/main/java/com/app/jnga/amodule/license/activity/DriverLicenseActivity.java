/*
 * Shows a list of violation records taken from a Driveld passed in the launching intent under the
 * key data. onCreate reads that extra and, if it is missing, closes the screen with a toast.
 * Otherwise it sets up a list with refresh and load-more turned off and hands the extra's data to
 * DriverLicenseAdapter.
 */
package com.app.jnga.amodule.license.activity;

import android.os.Bundle;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseToolbarActivity;
import com.app.jnga.amodule.license.adapter.DriverLicenseAdapter;
import com.app.jnga.http.entity.Driveld;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

/**
 * 驾驶证违章
 */

public class DriverLicenseActivity extends BaseToolbarActivity {
	private ZRecyclerView recyclerView;
	private DriverLicenseAdapter adapter;
	private Driveld driverLicense;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_license);

		if (driverLicense == null) {
			driverLicense = getIntent().getParcelableExtra("data");
		}

		// Without the extra there is nothing to show, so the screen closes and returns before
		// initViews can touch any view.
		if (driverLicense == null) {
			ToastUtils.show("数据传递错误!");
			activity.finish();
			return;
		}

		setTitle("违法信息查询");

		initViews();
	}


	private void initViews() {
		recyclerView = getView(R.id.zry_view);
		recyclerView.setLinearLayout(true);
		recyclerView.setRefreshEnabled(false);
		recyclerView.setLoadMoreEnabled(false);
		recyclerView.addDefaultItemDecoration();
		bindData();
	}

	private void bindData() {
		// The adapter is created and attached only once; later calls reuse it.
		if (adapter == null) {
			adapter = new DriverLicenseAdapter();
			recyclerView.setAdapter(adapter);
		}
		adapter.b(driverLicense.data);
	}
}

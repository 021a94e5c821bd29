/*
 * Row adapter for the violation list: each Driveld.Data item fills five text views in the
 * item_driver layout.
 */
package com.app.jnga.amodule.license.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.Driveld;
import com.app.jnga.utils.DateUtils;
import com.zcolin.gui.zrecyclerview.b_2;

public class DriverLicenseAdapter extends b_2<Driveld.Data> {


	@Override
	public void a(b_2.a_2 holder, int position, int itemType, Driveld.Data data) {
		TextView txt_id = b(holder, R.id.txt_id);
		TextView txt_data = b(holder, R.id.txt_data);
		TextView txt_number = b(holder, R.id.txt_number);
		TextView cost_number = b(holder, R.id.cost_number);
		TextView txt_wfsj_time = b(holder, R.id.txt_wfsj_time);


		txt_id.setText(data.wfdz);
		txt_data.setText(data.wfxw);
		txt_number.setText(data.wfjfs);
		cost_number.setText(data.fkje);
		// The violation time is converted from the yyyy-MM-dd'T'HH:mm:ss pattern to yyyy-MM-dd
		// HH:mm:ss, which swaps the T separator for a space, and is shown after a label.
		txt_wfsj_time.setText("违法时间: " + DateUtils.convertDateFormat(data.wfsj,"yyyy-MM-dd'T'HH:mm:ss","yyyy-MM-dd HH:mm:ss"));

	}

	@Override
	public int e(int itemType) {
		// Every item type uses the same row layout.
		return R.layout.item_driver;
	}
}

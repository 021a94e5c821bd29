/*
 * Shows the full text of one guide, a Business.Data passed as a parcelable under "data". The item
 * is read from saved state first, then from the launching intent. If neither holds it, the screen
 * shows a toast and finishes. onSaveInstanceState writes the item back under the same key so a
 * recreated screen restores it. The bottom button closes the screen, and the right title icon
 * opens ComplaintActivity with type "4".
 */
package com.app.jnga.amodule.actguide.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.complaint.activity.ComplaintActivity;
import com.app.jnga.http.entity.Business;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.ToastUtils;

public class ActGuideDetailsActivity extends BaseBackActivity {
	private Business.Data business;
	private TextView nameView, handlingConditionsView, processingMaterialsView, managementProceduresView, deadlineView, chargeStandardView, locationManagementView;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_details);
		if(savedInstanceState != null) {
			business = savedInstanceState.getParcelable("data");
		}
		// The intent extra is only a fallback when nothing was restored from saved state.
		if(business == null) {
			business = getIntent().getParcelableExtra("data");
		}
		if (business==null){
			ToastUtils.show("数据传递错误!");
			context.finish();
			// Returning here keeps initViews and showDetails from reading a null item.
			return;
		}
		setTitle("办事指南");
		setRightIcon(R.drawable.img_zx);
		initViews();
	}

	public void initViews() {
		submitButton = (Button) findView(R.id.btn_submit);
		nameView = (TextView) findView(R.id.txt_name);
		handlingConditionsView = (TextView) findView(R.id.txt_handling_conditions);
		processingMaterialsView = (TextView) findView(R.id.txt_processing_materials);
		managementProceduresView = (TextView) findView(R.id.txt_management_procedures);
		deadlineView = (TextView) findView(R.id.txt_deadline);
		chargeStandardView = (TextView) findView(R.id.txt_charge_standard);
		locationManagementView = (TextView) findView(R.id.txt_location_management);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.finish();
			}
		});
		// Called last, after every text view has been found, because showDetails writes to all of
		// them.
		showDetails();
	}
    /*
    * 右侧问询
    * */

	@Override
	protected void onRightClick() {
		super.onRightClick();
		IntentUtils.startActivity(context, ComplaintActivity.class, "type","4");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same "data" key that onCreate reads back on recreation, so rotation or process
		// restore keeps the item.
		outState.putParcelable("data", business);
	}

	private void showDetails() {
		nameView.setText(business.itemName);
		handlingConditionsView.setText(business.handlingConditions);
		processingMaterialsView.setText(business.processingMaterials);
		managementProceduresView.setText(business.managementProcedures);
		deadlineView.setText(business.deadline);
		chargeStandardView.setText(business.chargeStandard);
		locationManagementView.setText(business.locationManagement);
	}
}

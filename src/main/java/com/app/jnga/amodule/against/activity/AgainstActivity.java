/*
 * Collects a vehicle type, a plate letter, a plate number and an engine number, then queries
 * traffic violation records. Vehicle types are fetched from a dictionary endpoint and shown in a
 * dialog that keeps the label for display and the value for the request. The plate letter comes
 * from a local A–Z dialog. On query, the inputs are checked and the full plate is validated with
 * the 鲁 prefix. The parameters are then signed with RequestSigner and posted, and a successful
 * reply opens DriverLicenseActivity with the result.
 */
package com.app.jnga.amodule.against.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.license.activity.DriverLicenseActivity;
import com.app.jnga.http.entity.Driveld;
import com.app.jnga.http.entity.ReservationDict;
import com.app.jnga.utils.CarPlateTransformation;
import com.app.jnga.utils.PlateNumberValidator;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.SystemUtils;
import com.app.jnga.utils.UpperCaseTransformation;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.ZEditTextWithClear;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

public class AgainstActivity extends BaseBackActivity implements View.OnClickListener {
	private Button queryButton;
	private TextView typeView;
	private ZEditTextWithClear engineEdit, plateEdit;
	private TextView platePrefixView;
	/**
	 * Holds the dictionary value of the chosen type, not its label. It stays null until a type is
	 * picked, and while it is null the query is refused.
	 */
	private String vehicleType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_against);
		setTitle("机动车违法信息查询");
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_query:
				queryIllegalRecords();
				break;
			case R.id.txt_type:
				loadVehicleTypes();
				break;
			case R.id.btn_plate:
				// The letter after 鲁 names the issuing city, A for Jinan.
				final ArrayList<String> letters = new ArrayList<>();
				// Builds the 26 uppercase letters, so a dialog position maps straight to its
				// letter.
				for(char c = 'A'; c <= 'Z'; c++) {
					letters.add(String.valueOf(c));
				}
				new MaterialDialog.Builder(this)
						.title("选择车牌字母")
						.items(letters)
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
								platePrefixView.setText(letters.get(position));
							}
						})
						.show();
				break;
		}
	}

	public void initViews() {
		plateEdit = (ZEditTextWithClear) findView(R.id.zed_plate);
		engineEdit = (ZEditTextWithClear) findView(R.id.zed_engine);
		platePrefixView = (TextView) findView(R.id.btn_plate);
		queryButton = (Button) findView(R.id.btn_query);
		typeView = (TextView) findView(R.id.txt_type);
		plateEdit.setTransformationMethod(new CarPlateTransformation());
		platePrefixView.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		typeView.setOnClickListener(this);
		// Transformation methods change only the displayed text; the query below upper-cases the
		// plate itself before using it.
		engineEdit.setTransformationMethod(new UpperCaseTransformation());
		plateEdit.setTransformationMethod(new UpperCaseTransformation());
	}

	private void queryIllegalRecords() {
		String plate = plateEdit.getText().toString();
		String engine = engineEdit.getText().toString();
		// Checks run in the order type, plate, engine, and only the first missing field is
		// reported.
		if(TextUtils.isEmpty(vehicleType)) {
			ToastUtils.show("请选择车辆类型");
		} else if(TextUtils.isEmpty(plate)) {
			ToastUtils.show("请填写车牌号");
		} else if(TextUtils.isEmpty(engine)) {
			ToastUtils.show("请填写发动机号");
		} else {
			// Example: letter A and typed b1234 give AB1234. It is checked as 鲁AB1234, while
			// plateNumber below gets AB1234 without the province character.
			String plateValue = platePrefixView.getText() + plateEdit.getText().toString().toUpperCase();
			if(!PlateNumberValidator.isValid("鲁" + plateValue)) {
				ToastUtils.show("请填写正确的车牌号");
				return;
			}

			HashMap<String, String> params = new HashMap<>();
			params.put("type", vehicleType);
			params.put("plateNumber", platePrefixView.getText() + plateEdit.getText().toString().toUpperCase());
			params.put("engineNumber", engineEdit.getText().toString());
			params.put("imei", SystemUtils.getPhoneDeviceId(context));
			String url = "https://203.0.113.5:8443/portal/appService/convenience/motorvehice/motorvehiceIllegal/query";
			RequestSigner signer = new RequestSigner();

			// This path is handed to the signer along with the parameters and matches the tail of
			// the URL above.
			String path = "convenience/motorvehice/motorvehiceIllegal/query";
			HttpRequest.post(url, signer.buildSignedParams(params, path), new JsonCallback<Driveld>(Driveld.class, context, "正在加载...") {
				@Override
				public void onSuccess(Response response, Driveld driveld) {
					// The parsed reply is forwarded as is under "data" to DriverLicenseActivity.
					Intent intent = new Intent(context, DriverLicenseActivity.class);
					intent.putExtra("data", driveld);
					context.startActivity(intent);
				}
			});
		}
	}

	private void loadVehicleTypes() {
		String url = "https://203.0.113.5:8443/portal/appService/app/dict/getDict";
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "plate_type");
		// This dictionary request is posted without the signer, carrying only the type parameter.
		HttpRequest.post(url, params, new JsonCallback<ReservationDict>(ReservationDict.class, context, "正在加载...") {
			@Override
			public void onSuccess(Response response, ReservationDict plates) {
				final ArrayList<String> label = new ArrayList<>();
				final ArrayList<String> value = new ArrayList<>();
				// label and value are filled in step, so one dialog position indexes both lists;
				// an empty data list gives an empty dialog.
				for(int i = 0; i < plates.data.size(); i++) {
					label.add(plates.data.get(i).label);
					value.add(plates.data.get(i).value);
				}

				new MaterialDialog.Builder(AgainstActivity.this)
						.title("选择车辆类型")
						.items(label)
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
								typeView.setText(label.get(position));
								// This is the only place vehicleType is set, so a query needs this
								// dialog to have been used first.
								vehicleType = value.get(position);
							}
						})
						.show();
			}
		});
	}
}

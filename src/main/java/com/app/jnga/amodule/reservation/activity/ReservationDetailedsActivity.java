/*
 * Runs a booking form for the item id passed in the intent. On start it fetches two things at
 * once: the business notice, shown in a dialog whose cancel button closes the screen, and the page
 * data held in detailed. Each picker fills parallel name and id lists so a dialog index maps
 * straight to an id, and it needs the id picked one step earlier. Business types are fetched again
 * on every tap. Submit checks that all five fields are non-empty, signs the parameters and shows
 * the overlay message on success.
 */
package com.app.jnga.amodule.reservation.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.HttpCommonReply;
import com.app.jnga.http.entity.ReservationDetailed;
import com.app.jnga.http.entity.ReservationDict;
import com.app.jnga.utils.RequestSigner;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.http.callback.StringCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Booking form with a cascade of pickers. The office choice limits the unit list, and the unit
 * choice limits the time-slot list. Each picker reads from detailed; while it is missing (the
 * request failed) the office field asks for it again.
 */
public class ReservationDetailedsActivity extends BaseBackActivity implements View.OnClickListener {
	private TextView               officeText;
	private TextView               policeText;
	private TextView               dateText;
	private TextView               timeText;
	private RelativeLayout         visibilityLayout;
	/**
	 * Stays null until loadBookingDetail succeeds, and each success replaces the whole object; all
	 * three cascading pickers and submitBooking read from it.
	 */
	private ReservationDetailed    detailed;
	private ImageView              finishImage;
	private TextView               massageText;
	private String                 itemId;
	/**
	 * Set by the office picker; the unit picker refuses to open while it is null or empty.
	 */
	private String                 compId;
	private TextView               businessText;
	private String                 bookingName;
	/**
	 * Set by the unit picker; the time-slot picker refuses to open while it is null or empty, and
	 * it goes out as depart_id.
	 */
	private String                 departId;
	/**
	 * Set together with maxDaysAdvance from the same index of one slot pick, so the two always
	 * describe one slot.
	 */
	private String                 departTimeId;
	private String                 funcClassification;
	private String                 maxDaysAdvance;
	/**
	 * Starts at today and keeps the last picked date, so the date dialog reopens on the previous
	 * choice.
	 */
	private Calendar               calendar      = Calendar.getInstance(Locale.CHINA);
	private DateFormat             timeFormat    = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Formats the picked date as year-month-day; submitBooking sends this exact text as book_date.
	 */
	DateFormat         dateFormat    = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_detaileds);
		Intent intent = getIntent();
		itemId = intent.getStringExtra("id");
		bookingName = intent.getStringExtra("name");
		setTitle(bookingName);
		initView();
	}

	public void initView() {
		officeText = getView(R.id.txt_office);
		policeText = getView(R.id.txt_police);
		dateText = getView(R.id.txt_date);
		timeText = getView(R.id.txt_time);
		visibilityLayout = getView(R.id.relative_visibility);
		finishImage = getView(R.id.image_finish);
		massageText = getView(R.id.txt_massage);
		businessText = getView(R.id.txt_business);
		// Alpha runs from 0 to 255, so 80 makes the overlay background about 31% opaque (80/255).
		visibilityLayout.getBackground().setAlpha(80);
		officeText.setOnClickListener(this);
		policeText.setOnClickListener(this);
		dateText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		finishImage.setOnClickListener(this);
		businessText.setOnClickListener(this);
		findViewById(R.id.btn_start).setOnClickListener(this);
		// Both requests start together and finish asynchronously, so detailed may still be null
		// when the user first taps a picker.
		loadNotice();
		loadBookingDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_office://选择办理部门
				final ArrayList<String> names = new ArrayList<>();
				final ArrayList<String> ids   = new ArrayList<>();
				// With no page data yet, the tap only starts a reload; the user has to tap again
				// once it arrives to see the list.
				if (detailed == null) {
					loadBookingDetail();
					return;
				}
				for (int k = 0; k < detailed.data.compList.size(); k++) {
					names.add(detailed.data.compList.get(k).name);
					ids.add(detailed.data.compList.get(k).id);
				}
				new MaterialDialog.Builder(this)
						.title("选择办理部门").items(names)
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
								officeText.setText(names.get(i));
								compId = ids.get(i);
								//清空单位时间
								policeText.setText("");
								timeText.setText("");
							}
						}).show();
				break;

			case R.id.txt_police://选择单位
				if ("".equals(compId) || compId == null) {
					ToastUtils.show("请先选择部门");
					return;
				}
				final ArrayList<String> names_p = new ArrayList<>();
				final ArrayList<String> ids_p   = new ArrayList<>();
				// Only units whose parent_id equals the chosen office id are listed; if none
				// match, the dialog opens with an empty list.
				for (int i = 0; i < detailed.data.departList.size(); i++) {
					if (compId.equals(detailed.data.departList.get(i).parent_id)) {
						names_p.add(detailed.data.departList.get(i).name);
						ids_p.add(detailed.data.departList.get(i).id);
					}
				}
				new MaterialDialog.Builder(this)
						.title("选择单位").items(names_p)
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
								policeText.setText(names_p.get(i));
								departId = ids_p.get(i);
								//清空时间段
								timeText.setText("");
							}
						}).show();
				break;

			case R.id.txt_time://选择部门上班时间
				if ("".equals(departId) || departId == null) {
					ToastUtils.show("请先选择单位");
					return;
				}
				final ArrayList<String> names_t = new ArrayList<>();
				final ArrayList<String> ids_t   = new ArrayList<>();
				final ArrayList<String> days_t  = new ArrayList<>();
				for (int i = 0; i < detailed.data.departtimeList.size(); i++) {
					if (departId.equals(detailed.data.departtimeList.get(i).depart_id)) {
						// Each slot is labelled as start-end, while its ahead_schedule_days is
						// kept in a third parallel list at the same index.
						names_t.add(detailed.data.departtimeList.get(i).start_time + "-" + detailed.data.departtimeList.get(i).end_time);
						ids_t.add(detailed.data.departtimeList.get(i).id);
						days_t.add(detailed.data.departtimeList.get(i).ahead_schedule_days);
					}
				}
				new MaterialDialog.Builder(this)
						.title("选择时间段").items(names_t)
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
								timeText.setText(names_t.get(i));
								departTimeId = ids_t.get(i);
								// This value is sent unchanged as max_days_advance when the
								// booking is submitted.
								maxDaysAdvance = days_t.get(i);
							}
						}).show();
				break;

			case R.id.txt_date://选择日期
				new DatePickerDialog(activity,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
								// DatePicker months are zero-based like Calendar.MONTH, so arg2 is
								// stored without adjustment.
								calendar.set(Calendar.YEAR, arg1);
								calendar.set(Calendar.MONTH, arg2);
								calendar.set(Calendar.DAY_OF_MONTH, arg3);
								dateText.setText(dateFormat.format(calendar.getTime()));
							}
						}, calendar.get(Calendar.YEAR), calendar
						.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH)).show();
				break;

			case R.id.txt_business://选择业务类型
				// The dialog opens from the request callback, so nothing appears until the
				// dictionary request succeeds.
				loadBusinessTypes();
				break;

			case R.id.image_finish://关闭弹窗
				visibilityLayout.setVisibility(View.GONE);
				break;

			case R.id.btn_start://提交
				// The checks run in form order (office, unit, date, slot, business), so only the
				// first empty field is reported.
				if (!"".equals(officeText.getText())) {
					if (!"".equals(policeText.getText())) {
						if (!"".equals(dateText.getText())) {
							if (!"".equals(timeText.getText())) {
								if (!"".equals(businessText.getText())) {
									submitBooking();
								} else {
									ToastUtils.show("请选择业务类型");
								}
							} else {
								ToastUtils.show("请选择时间段");
							}
						} else {
							ToastUtils.show("请选择时间");
						}
					} else {
						ToastUtils.show("请选择单位");
					}
				} else {
					ToastUtils.show("请选择部门");
				}
				break;
		}
	}

	private void loadBookingDetail() {
		HashMap<String, String> map = new HashMap<>();
		map.put("code", itemId);
		String url = "https://203.0.113.5:8443/jnga/appService/onlinebooking/bookingmanage/onlineBookingRecord/wrapBookingPageData";
		HttpRequest.request(url, map, new JsonCallback<ReservationDetailed>(ReservationDetailed.class, activity, "正在加载……") {
			@Override
			public void onSuccess(Response response, ReservationDetailed info) {
				detailed = new ReservationDetailed();
				detailed = info;
			}
		});
	}

	/**
	 * 加载业务类型
	 */
	private void loadBusinessTypes() {
		HashMap<String, String> map = new HashMap<>();
		// The item id is sent as the dictionary type, so the business-type list depends on the
		// booking item.
		map.put("type", itemId);
		String url = "https://203.0.113.5:8443/jnga/appService/app/dict/getDict";
		HttpRequest.request(url, map, new JsonCallback<ReservationDict>(ReservationDict.class, activity, "正在加载...") {
			@Override
			public void onSuccess(Response response, ReservationDict info) {
				final ArrayList<String> labels = new ArrayList<>();
				final ArrayList<String> values = new ArrayList<>();
				for (int j = 0; j < info.data.size(); j++) {
					labels.add(info.data.get(j).label);
					values.add(info.data.get(j).value);
				}
				new MaterialDialog.Builder(ReservationDetailedsActivity.this)
						.title("选择业务类型").items(labels)
						.itemsCallback(new MaterialDialog.ListCallback() {
							@Override
							public void onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
								businessText.setText(labels.get(i));
								funcClassification = values.get(i);//业务类型value值
							}
						}).show();
			}
		});
	}

	/**
	 * 提交预约
	 */
	private void submitBooking() {
		HashMap<String, Object> bookingParams = new HashMap<>();
		bookingParams.put("depart_id", departId);//部门ID
		// Falls back to an empty string when no user id has been saved.
		bookingParams.put("user_id", PrefsUtils.getString("user_id", "user_id", ""));//用户ID
		bookingParams.put("business_id", detailed.data.business_id);//业务id
		bookingParams.put("book_depart_time_id", departTimeId);//部门上班时间id
		bookingParams.put("book_date", dateText.getText().toString());//预约日期
		bookingParams.put("max_days_advance", maxDaysAdvance);//提前预约时间
		bookingParams.put("func_classification", funcClassification);//业务类型
		RequestSigner signer         = new RequestSigner();
		String        submitBookingUrl = "onlinebooking/bookingmanage/onlineBookingRecord/wrapsave";
		// The signer receives only bookingParams and the path, so the phone and token fields added
		// below are not part of what it signs.
		HashMap params = signer.buildSignedParams(bookingParams, submitBookingUrl);

		HashMap<String, String> newParams = new HashMap<>();
		newParams.put("myphone", PrefsUtils.getString("phone", "phone", ""));
		newParams.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
		// Merges the login phone and verify code into the signed map; an existing key of the same
		// name would be overwritten.
		params.putAll(newParams);

		String url = "https://203.0.113.5:8443/jnga/appService/onlinebooking/bookingmanage/onlineBookingRecord/wrapsave";
		HttpRequest.request(url, params, new JsonCallback<HttpCommonReply>(HttpCommonReply.class, activity, "正在提交......") {
			@Override
			public void onSuccess(Response response, HttpCommonReply info) {
				// The overlay stays visible until the close image is tapped.
				visibilityLayout.setVisibility(View.VISIBLE);
				massageText.setText("正在预约!\n可到“我的预约”中查看详细信息。");
			}
		});
	}

	/**
	 * 业务须知
	 */
	private void loadNotice() {
		HashMap<String, String> map = new HashMap<>();
		map.put("keyword", itemId);
		String url = "https://203.0.113.5:8443/jnga/appService/convenience/businessnotes/businessNotesTJn/businessList";
		HttpRequest.request(url, map, new StringCallback() {
			@Override
			public void onSuccess(Response response, String s) {
				try {
					JSONObject object = new JSONObject(s);
					// Only code "1" counts as success; any other code shows the server message and
					// closes the screen.
					if ("1".equals(object.getString("code"))) {
						JSONArray josnarray = object.getJSONArray("data");
						// Only the first notice entry is shown. Only 取消 finishes the activity;
						// 好的 just closes the dialog.
						if (josnarray.length() != 0) {
							JSONObject jsonobject = josnarray.getJSONObject(0);
							new MaterialDialog.Builder(ReservationDetailedsActivity.this)
									.title("业务须知")
									.content(jsonobject.getString("businesscontent"))
									.positiveText("好的")
									.negativeText("取消")
									.onNegative(new MaterialDialog.SingleButtonCallback() {
										@Override
										public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
											activity.finish();
										}
									}).show();
						} else {
							// An empty notice list only shows a toast and leaves the screen open.
							ToastUtils.show("数据出错,请稍后再试！");
						}
					} else {
						ToastUtils.show(object.getString("message"));
						activity.finish();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					ToastUtils.show("数据出错,请稍后再试！");
					activity.finish();
				}
			}

			@Override
			public void onError(int i, Call call, Exception e) {

			}
		});
	}
}

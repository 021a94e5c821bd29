/*
 * Runs a one-page appointment form in which each field opens a picker and a final button submits
 * the choices. Bureau, station, business category, business type and period lists come from the
 * server. Each list appears in a MaterialDialog, and the chosen entry sets both a label and an id
 * field. The date comes from a local DatePickerDialog. onClick refuses the station and
 * business-type lists until policeId or busiMainId is set, and a new bureau or category clears the
 * dependent label. submitAppointment reads those ids and the date text back, so it only makes
 * sense after the pickers have filled them.
 */
package com.app.jnga.amodule.reservation.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.utils.ApiSigner;
import com.app.jnga.utils.SystemUtils;

import com.zcolin.frame.http.HttpRequest;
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

public class ReservationDetailedActivity extends BaseBackActivity implements View.OnClickListener {
    private TextView officeText;    //公安局
    private TextView policeText;    //派出所
    private TextView dateText;      //日期
    private TextView timeText;      //时间段

    private ImageView finishImage;  //关闭按钮
    private RelativeLayout visibilityLayout;
    private TextView massageText;

    /**
     * The id and name come from the intent extras set by ReservationActivity, and the name becomes
     * the screen title.
     */
    private String itemId;      //传过来的id
    private String itemName;

    /**
     * Null until the bureau dialog sets it. loadStations sends it as "id", and onClick will not
     * load stations while it is null or empty.
     */
    private String policeId;      //公安id
    /**
     * Set by the station dialog and sent as "fstation" on submit.
     */
    private String stationId;     //派出所id

    /**
     * Set by the period dialog and sent as "fperiod" on submit.
     */
    private String periodId;     //时间段id
    private TextView businessText;
    private TextView businessMainText;
    /**
     * Set by the business-type dialog and sent as "fbusi" on submit.
     */
    private String busiId;       //业务id
    /**
     * Set by the category dialog. loadBusiness sends it as "id", and it must be non-empty before
     * business types load.
     */
    private String busiMainId;       //业务大类id

    /**
     * Keeps the last picked date, so reopening the date picker starts from the previous choice
     * instead of today.
     */
    private Calendar calendar = Calendar.getInstance(Locale.CHINA);
    private DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Gives a four-digit year, two-digit month and two-digit day joined by hyphens. That exact
     * text is what submitAppointment sends as "fdate".
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_detailed);
        Intent intent = getIntent();
        itemId = intent.getStringExtra("id");
        itemName = intent.getStringExtra("name");
        setTitle(itemName);

        initViews();

    }

    public void initViews() {
        officeText = (TextView) getView(R.id.txt_office);
        policeText = (TextView) getView(R.id.txt_police);
        dateText = (TextView) getView(R.id.txt_date);
        timeText = (TextView) getView(R.id.txt_time);
        visibilityLayout = (RelativeLayout) getView(R.id.relative_visibility);
        finishImage = (ImageView) getView(R.id.image_finish);
        massageText = (TextView) getView(R.id.txt_massage);
        businessText = (TextView) getView(R.id.txt_business);
        businessMainText = (TextView) getView(R.id.txt_business_main);
        // An alpha of 80 out of 255 leaves the result overlay's background about 31% opaque.
        visibilityLayout.getBackground().setAlpha(80); //设置0-255 透明度
        officeText.setOnClickListener(this);
        policeText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        finishImage.setOnClickListener(this);
        businessText.setOnClickListener(this);
        businessMainText.setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_office:
                // Only the station label is cleared here, because stations belong to a bureau and
                // the old one no longer matches the new list.
                policeText.setText("");
                loadPolice();
                break;
            case R.id.txt_police:
                // Checking "".equals first cannot throw on null, and the null test then catches
                // the unset case.
                if ("".equals(policeId) || policeId == null) {
                    ToastUtils.show("请先选择部门");
                } else {
                    loadStations();
                }
                break;
            case R.id.txt_date:
                new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        calendar.set(Calendar.YEAR, i);
                        calendar.set(Calendar.MONTH, i1);
                        calendar.set(Calendar.DAY_OF_MONTH, i2);
                        dateText.setText(dateFormat.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.txt_time:
                loadPeriods();
                break;
            case R.id.image_finish:
                visibilityLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_start:
                // The checks run in order and stop at the first empty label with its prompt. The
                // request is sent only when none of the five labels matches "".
                if ("".equals(policeText.getText())) {
                    ToastUtils.show("请选择部门");
                } else if ("".equals(officeText.getText())) {
                    ToastUtils.show("请选择单位");
                } else if ("".equals(dateText.getText())) {
                    ToastUtils.show("请选择时间");
                } else if ("".equals(timeText.getText())) {
                    ToastUtils.show("请选择时间段");
                } else if ("".equals(businessText.getText())) {
                    ToastUtils.show("请选择业务类型");
                } else {
                    submitAppointment();
                }

                break;
            case R.id.txt_business:
                // Business types are listed per category, so this uses the same guard as the
                // station list, keyed on busiMainId.
                if ("".equals(busiMainId) || busiMainId == null) {
                    ToastUtils.show("请先选择业务大类");
                } else {
                    loadBusiness();
                }
                break;
            case R.id.txt_business_main:
                // The business-type label is cleared because a new category brings a different
                // type list.
                businessText.setText("");
                loadBusiClasses();
                break;
            default:
                break;
        }
    }

    //加载业务大类列表
    private void loadBusiClasses() {
        // No query fields are needed, but the empty map still goes through buildSignedParams. In
        // every call here, the second argument is the URL's path after /api/.
        HashMap map = new HashMap<String, Object>();

        String url = "http://203.0.113.10/api/arch/busiclass";
        //签名认证
        ApiSigner sign = new ApiSigner();
        HashMap<String, String> paramMap = sign.buildSignedParams(map, "arch/busiclass");
        // The list calls in this class use HttpRequest.request, while submitAppointment uses
        // HttpRequest.post.
        HttpRequest.request(url, paramMap, new StringCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // The reply is expected as an object with a boolean "status" and a "data"
                    // array of {text, value} objects. A false status shows nothing, and a
                    // JSONException, such as a missing key, is only printed, so no dialog opens.
                    if (json.getBoolean("status")) {
                        JSONArray arr = json.getJSONArray("data");
                        // arrText and arrValue are parallel, since entry i of each comes from data
                        // item i. For data [{text:A,value:1},{text:B,value:2}], tapping B gives
                        // position 1 and so the value "2".
                        final ArrayList<String> arrText = new ArrayList<String>();
                        final ArrayList<String> arrValue = new ArrayList<String>();
                        JSONObject item;
                        for (int i = 0; i < arr.length(); i++) {
                            item = (JSONObject) arr.get(i);
                            arrText.add(item.getString("text"));
                            arrValue.add(item.getString("value"));
                        }
                        new MaterialDialog.Builder(ReservationDetailedActivity.this)
                                .title("选择业务大类")
                                .items(arrText)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // The label and the id are set together, so the text on
                                        // screen always matches the id used by loadBusiness.
                                        businessMainText.setText(arrText.get(position));
                                        busiMainId = arrValue.get(position);
                                    }
                                }).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, Call call, Exception ex) {
                // Any transport failure shows the same generic toast, and no field changes.
                ToastUtils.show("网络问题,请稍后再试!");
            }
        });
    }

    //根据业务大类id加载业务类型列表
    private void loadBusiness() {
        HashMap map = new HashMap<String, Object>();
        // The chosen category id is the only query field, and the result fills busiId for
        // submission.
        map.put("id", busiMainId);
        String url = "http://203.0.113.10/api/arch/business";
        //签名认证
        ApiSigner sign = new ApiSigner();
        HashMap<String, String> paramMap = sign.buildSignedParams(map, "arch/business");
        HttpRequest.request(url, paramMap, new StringCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getBoolean("status")) {
                        JSONArray arr = json.getJSONArray("data");
                        final ArrayList<String> arrValue = new ArrayList<String>();
                        final ArrayList<String> arrText = new ArrayList<String>();
                        JSONObject item;
                        for (int i = 0; i < arr.length(); i++) {
                            item = (JSONObject) arr.get(i);
                            arrText.add(item.getString("text"));
                            arrValue.add(item.getString("value"));
                        }
                        new MaterialDialog.Builder(ReservationDetailedActivity.this)
                                .title("选择业务类型")
                                .items(arrText)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // Sets the label that the submit check reads and the id
                                        // that goes out as "fbusi".
                                        businessText.setText(arrText.get(position));
                                        busiId = arrValue.get(position);
                                    }
                                }).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, Call call, Exception ex) {
                ToastUtils.show("网络问题,请稍后再试!");
            }
        });
    }

    //加载所有警局列表
    private void loadPolice() {
        // The bureau list takes no parameters.
        HashMap map = new HashMap<String, Object>();

        String url = "http://203.0.113.10/api/arch/police";
        //签名认证
        ApiSigner sign = new ApiSigner();
        HashMap<String, String> paramMap = sign.buildSignedParams(map, "arch/police");
        HttpRequest.request(url, paramMap, new StringCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getBoolean("status")) {
                        JSONArray arr = json.getJSONArray("data");
                        final ArrayList<String> arrText = new ArrayList<String>();
                        final ArrayList<String> arrValue = new ArrayList<String>();
                        JSONObject item;
                        for (int i = 0; i < arr.length(); i++) {
                            item = (JSONObject) arr.get(i);
                            arrText.add(item.getString("text"));
                            arrValue.add(item.getString("value"));
                        }
                        new MaterialDialog.Builder(ReservationDetailedActivity.this)
                                .title("选择公安局")
                                .items(arrText)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // The bureau name goes into officeText, and its id becomes
                                        // policeId, which unlocks the station list.
                                        officeText.setText(arrText.get(position));
                                        policeId = arrValue.get(position);
                                    }
                                }).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, Call call, Exception ex) {
                ToastUtils.show("网络问题,请稍后再试!");
            }
        });
    }

    //根据公安局id加载派出所列表
    private void loadStations() {
        HashMap map = new HashMap<String, Object>();
        // The bureau id picked earlier selects which stations come back.
        map.put("id", policeId);

        String url = "http://203.0.113.10/api/convenience/station";
        //签名认证
        ApiSigner sign = new ApiSigner();
        // This path sits under "convenience/" rather than "arch/", and the signing path matches
        // that.
        HashMap<String, String> paramMap = sign.buildSignedParams(map, "convenience/station");
        HttpRequest.request(url, paramMap, new StringCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getBoolean("status")) {
                        JSONArray arr = json.getJSONArray("data");
                        final ArrayList<String> arrValue = new ArrayList<String>();
                        final ArrayList<String> arrText = new ArrayList<String>();
                        JSONObject item;
                        for (int i = 0; i < arr.length(); i++) {
                            item = (JSONObject) arr.get(i);
                            arrText.add(item.getString("text"));
                            arrValue.add(item.getString("value"));
                        }
                        new MaterialDialog.Builder(ReservationDetailedActivity.this)
                                .title("选择派出所")
                                .items(arrText)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // The station name is shown in policeText, which the
                                        // submit check reads. stationId is what gets sent.
                                        policeText.setText(arrText.get(position));
                                        stationId = arrValue.get(position);
                                    }
                                }).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, Call call, Exception ex) {
                ToastUtils.show("网络问题,请稍后再试!");
            }
        });
    }

    //加载所有时间段
    private void loadPeriods() {
        // The period request carries no date, so the same periods are offered whichever day is
        // picked.
        HashMap map = new HashMap<String, Object>();

        String url = "http://203.0.113.10/api/arch/period";
        //签名认证
        ApiSigner sign = new ApiSigner();
        HashMap<String, String> paramMap = sign.buildSignedParams(map, "arch/period");
        HttpRequest.request(url, paramMap, new StringCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getBoolean("status")) {
                        JSONArray arr = json.getJSONArray("data");
                        final ArrayList<String> arrText = new ArrayList<String>();
                        final ArrayList<String> arrValue = new ArrayList<String>();
                        JSONObject item;
                        for (int i = 0; i < arr.length(); i++) {
                            item = (JSONObject) arr.get(i);
                            arrText.add(item.getString("text"));
                            arrValue.add(item.getString("value"));
                        }
                        new MaterialDialog.Builder(ReservationDetailedActivity.this)
                                .title("选择时间段")
                                .items(arrText)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // The label is filled for the submit check, and periodId
                                        // is sent as "fperiod".
                                        timeText.setText(arrText.get(position));
                                        periodId = arrValue.get(position);
                                    }
                                }).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, Call call, Exception ex) {
                ToastUtils.show("网络问题,请稍后再试!");
            }
        });
    }

    private void submitAppointment() {
        HashMap map = new HashMap<String, Object>();
        // fcard and token are read from saved preferences with an empty-string fallback argument,
        // and uuid comes from SystemUtils. The other fields are the ids picked in the dialogs and
        // the formatted date text.
        map.put("fcard", PrefsUtils.getString("code_id", "code_id", ""));
        map.put("fstation", stationId);
        map.put("fbusi", busiId);
        map.put("fdate", dateText.getText().toString());
        map.put("fperiod", periodId);
        map.put("uuid", SystemUtils.getUuid(mActivity));
        map.put("token", PrefsUtils.getString("token", "token", ""));

        String url = "http://203.0.113.10/api/appoint/appoint";
        //签名认证
        ApiSigner sign = new ApiSigner();
        HashMap<String, String> paramMap = sign.buildSignedParams(map, "appoint/appoint");
        HttpRequest.post(url, paramMap, new StringCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // On success the overlay becomes visible with a confirmation message, and
                    // image_finish hides it again. On failure the server's "error" text is shown;
                    // if that key is missing, the JSONException is only printed and nothing
                    // appears.
                    if (json.getBoolean("status")) {
                        visibilityLayout.setVisibility(View.VISIBLE);
                        massageText.setText("恭喜您,预约成功!\n可到“个人中心-户政业务-我的预约”中查看详细信息。");
                    } else {
                        ToastUtils.show(json.getString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int i, Call call, Exception ex) {
                ToastUtils.show("网络问题,请稍后再试!");
            }
        });
    }

}

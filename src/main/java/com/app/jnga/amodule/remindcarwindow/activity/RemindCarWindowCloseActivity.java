/*
 * Screen for reporting a parked car whose window is left open: the user picks a plate type from a
 * server dictionary, types the plate and chooses a photo, while the app-wide LocationHelper
 * supplies coordinates. Each input lands in a field (carType from the type dialog, photoPaths from
 * the picker result, latitude and longitude from the location listener), and submitReport reads
 * them all into one signed multipart upload. Submission checks the type, then the plate, then the
 * photo; coordinates are not checked and stay empty strings if no fix has arrived. A success reply
 * shows a dialog whose button closes the screen.
 */
package com.app.jnga.amodule.remindcarwindow.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.app.App;
import com.app.jnga.http.entity.ReservationDict;
import com.app.jnga.utils.CarPlateTransformation;
import com.app.jnga.utils.LocationHelper;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.SystemUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.http.callback.StringCallback;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.ZKeyValueView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RemindCarWindowCloseActivity extends BaseBackActivity implements EasyPermissions.PermissionCallbacks {

    private ZKeyValueView plateTypeView;
    private ZEditTextWithClear plateNumberEdit;
    private Button submitButton;
    private ImageView photoView;
    private ArrayList<String> photoPaths;
    private LocationHelper locationHelper;
    /**
     * Longitude and latitude are empty until the listener accepts a fix and are sent as they are,
     * so a report made before that carries empty coordinates.
     */
    private String longitude = "";
    private String latitude = "";
    private AlertDialog.Builder builder = null;
    /**
     * Dictionary value, not label, of the chosen plate type; null until a type is picked in
     * showCarTypeDialog, and submission is refused while it is empty.
     */
    private String carType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_car_window_close);
        setTitle(getString(R.string.zz_ccwgtx));

        initView();
    }

    public void initView() {

        submitButton = getView(R.id.btn_submit);
        plateTypeView = getView(R.id.zke_view);
        plateNumberEdit = getView(R.id.zed_number);
        photoView = getView(R.id.image_view);
        // The transformation affects only how the plate is displayed; the text read on submit is
        // what was typed, which is why submitReport uppercases it.
        plateNumberEdit.setTransformationMethod(new CarPlateTransformation());

        //定位服务
        locationHelper = ((App) activity.getApplication()).helper;
        locationHelper.addLocationListener(locationListener);
        Intent intent = activity.getIntent();
        // The "from" extra picks the location option: 0, also used when the extra is absent,
        // applies the helper's default option, 1 re-applies its current option, and any other
        // value leaves the option untouched before startLocation.
        int from = intent.getIntExtra("from", 0);
        if (from == 0) {
            locationHelper.setLocationOption(locationHelper.getDefaultOption());
        } else if (from == 1) {
            locationHelper.setLocationOption(locationHelper.getLocationOption());
        }
        locationHelper.startLocation();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plate type is checked here, before submitReport, which then checks the plate
                // text and the photo in that order.
                if (TextUtils.isEmpty(carType)) {
                    ToastUtils.show("请选择车辆类型");
                } else {
                    submitReport();
                }
            }
        });

        plateTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarTypeDialog();
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePhotoWrapper();
            }
        });
    }

    private void submitReport() {
        if (TextUtils.isEmpty(plateNumberEdit.getText())) {
            ToastUtils.show("请输入车牌号码");
            return;
        }
        HashMap<String, File> files = new HashMap<>();
        // Only the first chosen photo is uploaded, under the part name picfile; without a photo
        // nothing is sent.
        if (photoPaths != null && photoPaths.size() > 0) {
            files.put("picfile", FileUtils.getFile(photoPaths.get(0)));
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("cartype", carType);
            // The plate is uppercased and prefixed with H, so a typed a1234b is sent as HA1234B.
            paramsMap.put("carnum", "H" + plateNumberEdit.getText().toString().toUpperCase());
            paramsMap.put("imei", SystemUtils.getPhoneDeviceId(activity));
            paramsMap.put("lat", latitude);
            paramsMap.put("lng", longitude);
            // The user's phone number comes from preferences and is an empty string if none was
            // saved.
            paramsMap.put("myPhone", PrefsUtils.getString("phone", "phone", ""));

            // The signed parameters are built from paramsMap and the API path first; tokencard is
            // put into the result afterwards, so it is added outside that signing call.
            HashMap<String, String> params = new RequestSigner().buildSignedParams(paramsMap, "alert/window/getByApi");
            HashMap<String, String> headerMap = new HashMap<>();
            String ss1 = PrefsUtils.getString("verify_code", "verify_code", "");
            headerMap.put("tokencard",ss1);
            params.putAll(headerMap);

            // Photo and parameters go out in one multipart upload, and the reply is parsed by hand
            // as JSON here.
            HttpRequest.uploadFiles("https://203.0.113.5:8443/jnga/appService/alert/window/getByApi", params, files, new StringCallback() {
                @Override
                public void onSuccess(Response response, String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing code or message field throws JSONException, which is reported
                        // as a data error below.
                        String code = jsonObject.getString("code");
                        // Only code "1" counts as accepted; any other code shows the server's
                        // message as a long toast.
                        if ("1".equals(code)) {
                            builder = new AlertDialog.Builder(activity);
                            builder.setTitle("提示")
                                    .setIcon(R.drawable.ic_launcher)
                                    .setMessage("您的请求已受理，已向车主登记号码发送短信。")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                          // Confirming both closes the dialog and ends the report
                                          // screen.
                                          activity.finish();
                                        }
                                    });
                            builder.create().show();
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtils.showLong(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("数据出错,请稍后再试！");
                    }
                }

                @Override
                public void onError(int id, Call call, Exception e) {
                    e.printStackTrace();
                    // A network failure only shows a toast; the form keeps its inputs, so the user
                    // can submit again.
                    ToastUtils.show("网络问题,请稍后再试!");
                }
            });


        } else {
            ToastUtils.show("请上传图片");
        }
    }

    private void showCarTypeDialog() {

        // The plate type list is fetched from the dictionary service each time the selector is
        // opened, with a loading message shown meanwhile.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "plate_type");
        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/app/dict/getDict", paramsMap, new JsonCallback<ReservationDict>(ReservationDict.class, activity, "正在加载...") {

            @Override
            public void onSuccess(Response response, ReservationDict dictIntro) {
                ArrayList<String> list = new ArrayList<>();
                ArrayList<String> list1 = new ArrayList<>();
                // Labels and values go into two lists at the same index, so the index the dialog
                // returns maps a shown label to its value; e.g. picking item 2 shows label 2 and
                // stores value 2 in carType. An empty dictionary yields a dialog with no items.
                for (int i = 0; i < dictIntro.data.size(); i++) {
                    list.add(dictIntro.data.get(i).label);
                    list1.add(dictIntro.data.get(i).value);
                }

                new MaterialDialog.Builder(RemindCarWindowCloseActivity.this).title("选择车辆类型")
                        .items(list)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                plateTypeView.setKeyText(list.get(i));
                                carType = list1.get(i);
                            }
                        }).show();
            }
        });

    }

    // 定位成功后保存经纬度并停止定位
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // Only a GPS, network or offline fix is accepted (error types carry no position),
                // and location stops after the first accepted fix.
                int type = bdLocation.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation || type == BDLocation.TypeOffLineLocation) {
                    // Coordinates are kept as decimal strings, e.g. a longitude of 117.0 becomes
                    // "117.0".
                    longitude = bdLocation.getLongitude() + "";
                    latitude = bdLocation.getLatitude() + "";
                    locationHelper.stopLocation();
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    @Override
    public void onDestroy() {
        // Location is stopped here as well, because updates would otherwise continue if no fix
        // arrived before the screen closed; the app-wide helper must not keep this screen's listener.
        locationHelper.removeLocationListener(locationListener);
        locationHelper.stopLocation();
        super.onDestroy();
    }

    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        // Both storage and camera access are needed; when any is missing, request code 1 is used,
        // and the @AfterPermissionGranted(1) annotation makes EasyPermissions call this method
        // again once all are granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //拍照的照片存放目录
            File takePhotoDir = new File(getExternalCacheDir(), "TakePhoto");
            // Result request code 1 matches the check in onActivityResult.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .a(takePhotoDir)
                    .a(1)
                    .a((ArrayList<String>) null)
                    .a(false)
                    .a(), 1);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what routes the result to onPermissionsGranted or
        // onPermissionsDenied and reruns the annotated picker method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo picker's request code 1 is answered with a denial toast.
        if (requestCode == 1) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The picked list replaces any earlier choice; its first path is shown as a 120 dp
            // thumbnail with a placeholder and is the one submitReport uploads.
            photoPaths = BGAPhotoPickerActivity.a(data);
            BGAImage.display(photoView, R.mipmap.bga_pp_ic_holder_light, photoPaths.get(0), BGABaseAdapterUtil.dp2px(120.0F));
        }
    }

}

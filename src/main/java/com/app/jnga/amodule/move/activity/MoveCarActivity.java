/*
 * Collects a vehicle type, a plate number and one photo, then uploads them with the device
 * position in a signed multipart request. initViews registers a listener on the application-wide
 * LocationHelper, starts it and wires three clicks. The type row fetches a dictionary and fills
 * carType. The photo view checks storage and camera permissions before opening a single-photo
 * picker whose result lands in photoPaths. Submit checks type, plate and photo before calling the
 * server. The coordinate strings, carType and photoPaths are fields filled by those callbacks and
 * read when submitting.
 */
package com.app.jnga.amodule.move.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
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
import com.zcolin.frame.utils.FileUtils;
import com.zcolin.frame.utils.PrefsUtils;
import com.zcolin.frame.utils.ToastUtils;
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

public class MoveCarActivity extends BaseBackActivity implements EasyPermissions.PermissionCallbacks {

    private LocationHelper locationHelper;
    private ZKeyValueView typeView;
    /**
     * Holds the dictionary value, not the label shown in typeView; it stays null until a choice is
     * made, which blocks submitting.
     */
    private String carType;
    private ZEditTextWithClear numberInput;
    private ImageView photoView;
    /**
     * Stays null until the picker returns RESULT_OK; only its first entry is uploaded.
     */
    private ArrayList<String> photoPaths;
    private Button submitButton;
    /**
     * Empty until the listener accepts a fix; submitRequest sends them as they are, so a submit
     * before any fix posts empty lat and lng.
     */
    private String Longitude = "";
    private String Latitude = "";
    private AlertDialog.Builder builder = null;


    /**
     * Keeps the latest fix for the submit request; only GPS, network and offline fixes count (error
     * types carry no position), so coordinates stay empty until such a fix arrives.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation)) {
                Longitude = location.getLongitude() + "";
                Latitude = location.getLatitude() + "";
                locationHelper.stopLocation();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move);
        setTitle("移车服务");
        initViews();
    }

    public void initViews() {
        submitButton = (Button) findView(R.id.btn_submit);
        typeView = (ZKeyValueView) findView(R.id.zke_view);
        numberInput = (ZEditTextWithClear) findView(R.id.zed_number);
        photoView = (ImageView) findView(R.id.image_view);
        // A TransformationMethod changes only how the text is displayed; the submit path reads the
        // raw text and upper-cases it itself.
        numberInput.setTransformationMethod(new CarPlateTransformation());
        locationHelper = ((App) (activity.getApplication())).helper;
        locationHelper.addLocationListener(locationListener);
        // A from value of 0 or absent uses the helper's default option, 1 reapplies its current
        // option, and other values leave it as set.
        int from = activity.getIntent().getIntExtra("from", 0);
        if (from == 0) {
            locationHelper.setLocationOption(locationHelper.getDefaultOption());
        } else if (from == 1) {
            locationHelper.setLocationOption(locationHelper.getLocationOption());
        }
        // The listener stops updates itself after the first accepted fix; onDestroy also stops
        // them if none arrived.
        locationHelper.startLocation();

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Type is checked here, then plate and photo inside submitRequest, in that order,
                // so only the first missing field is reported.
                if (TextUtils.isEmpty(carType)) {
                    ToastUtils.showShort("请选择车辆类型");
                } else {
                    submitRequest();
                }
            }
        });
        typeView.setOnClickListener(new View.OnClickListener() {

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


    private void submitRequest() {
        if (TextUtils.isEmpty(numberInput.getText())) {
            ToastUtils.showShort("请输入车牌号码");
        } else {
            HashMap<String, File> photoList = new HashMap<>();
            if (photoPaths != null && photoPaths.size() > 0) {
                // Only the first selected path is sent, under the multipart field picfile.
                File photo = FileUtils.getFile(photoPaths.get(0));
                photoList.put("picfile", photo);
                HashMap<String, String> map = new HashMap<>();
                map.put("cartype", carType);
                // The plate is upper-cased and prefixed with a fixed H: typing ab123 sends HAB123.
                map.put("carnum", "H" + numberInput.getText().toString().toUpperCase());
                map.put("imei", SystemUtils.getPhoneDeviceId(activity));
                map.put("lat", Latitude);
                map.put("lng", Longitude);
                // Phone number saved under the phone preferences key, or an empty string if none
                // was stored.
                map.put("myPhone", PrefsUtils.getString("phone", "phone", ""));
                RequestSigner requestSigner = new RequestSigner();
                // The signer is given the fields gathered so far plus the API path, and the map it
                // returns replaces them, so tokencard, added below, is not part of its input.
                map = requestSigner.buildSignedParams(map, "move/car/moveCar/getByApi");
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
                map.putAll(map1);
                HttpRequest.uploadFiles("https://203.0.113.10:8443/jnga/appService/move/car/moveCar/getByApi",
                        map, photoList, new StringCallback() {
                    @Override
                    public void onSuccess(Response response, String bean) {
                        try {
                            JSONObject object = new JSONObject(bean);
                            // Success is "1" under code; org.json getString also turns a numeric 1
                            // into "1", so either JSON form passes.
                            if ("1".equals(object.getString("code"))) {
                                builder = new AlertDialog.Builder(activity);
                                builder.setTitle("提示")
                                        .setIcon(R.drawable.ic_launcher)
                                        .setMessage("您的请求已受理，已向车主登记号码发送短信。")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Dismissing also finishes the screen, so a
                                                // successful request returns the user to the
                                                // previous one.
                                                activity.finish();
                                            }
                                        });
                                AlertDialog dialog = builder.create();
                                dialog.show();

                            } else {
                                Log.e("message", object.getString("message"));
                                // Any other code shows the server message; a reply that is not
                                // JSON or lacks the key shows that the data was wrong.
                                ToastUtils.showLong(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("数据出错,请稍后再试！");
                        }
                    }

                    @Override
                    public void onError(int errorCode, Call call, Exception e) {
                        // A transport failure only shows a toast; the entered plate, type and
                        // picked photo stay in place for another try.
                        ToastUtils.showShort("网络问题,请稍后再试!");
                    }
                });
            } else {
                ToastUtils.showShort("请上传图片");
            }

        }
    }

    private void showCarTypeDialog() {
        // The dictionary is fetched again on every tap of the type row; nothing is cached.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("type", "plate_type");
        HttpRequest.post("https://203.0.113.10:8443/jnga/appService/app/dict/getDict", parameters,
                new JsonCallback<ReservationDict>(ReservationDict.class, activity, "正在加载...") {
            @Override
            public void onSuccess(Response response, ReservationDict bean) {
                final ArrayList<String> carTypeList1 = new ArrayList<>();
                final ArrayList<String> carTypeList2 = new ArrayList<>();
                // Labels and values fill two lists in the same order, so a position in the dialog
                // maps to the matching value; an empty dictionary gives an empty dialog.
                for (int i = 0; i < bean.data.size(); i++) {
                    carTypeList1.add(bean.data.get(i).label);
                    carTypeList2.add(bean.data.get(i).value);
                }
                new MaterialDialog.Builder(MoveCarActivity.this).title("选择车辆类型").items(carTypeList1)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View itemView, int position, CharSequence text) {
                                typeView.setKeyText(carTypeList1.get(position));
                                // The label is shown, while the value is what submitRequest sends
                                // as cartype.
                                MoveCarActivity.this.carType = carTypeList2.get(position);
                            }
                        }).show();
            }
        });
    }


    @Override
    public void onDestroy() {
        // The helper comes from the App and can outlive this screen, so the listener is removed
        // and updates are stopped before the screen goes.
        locationHelper.removeLocationListener(locationListener);
        locationHelper.stopLocation();
        super.onDestroy();
    }

    /**
     * EasyPermissions runs this method again once every permission of request code 1 is granted,
     * so the picker opens without a second tap.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(getExternalCacheDir(), "TakePhoto");

            // At most one photo can be chosen and no earlier selection is preset; request code 1
            // is matched again in onActivityResult.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(1)
                    .selectedPhotos((ArrayList<String>) null)
                    .pauseOnScroll(false)
                    .build(), 1);
        } else {
            // Request code 1 ties the outcome to the annotated re-run and to the check in
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the re-run of choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * Nothing to do here: a full grant already re-runs choicePhotoWrapper through its annotation.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the previous photoPaths, so an earlier choice is still the one
        // submitted.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            photoPaths = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // The preview uses the first path, sized at 120 dp converted to pixels for the current
            // screen.
            BGAImage.display(photoView, R.mipmap.bga_pp_ic_holder_light, photoPaths.get(0), BGABaseAdapterUtil.dp2px(120));
        }
    }
}

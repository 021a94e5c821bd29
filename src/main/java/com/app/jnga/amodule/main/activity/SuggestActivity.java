/*
 * Collects feedback text, a mobile number and one photo, then uploads them as a multipart request
 * with signed parameters. Tapping the image opens the photo picker once storage and camera
 * permissions are granted through EasyPermissions, and the picked path is kept and shown.
 * Submitting validates the text and number, signs the phone and content fields, adds the stored
 * phone and verify code, and does not send without a photo. A response code of "1" clears the
 * input, resets the image and shows a dialog whose button closes the screen; any other code shows
 * the server's message.
 */
package com.app.jnga.amodule.main.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.personal.activity.FeedBackAct;
import com.app.jnga.utils.RequestSigner;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.StringCallback;
import com.zcolin.frame.util.FileUtils;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.frame.util.ValidateUtils;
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

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseBackActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Paths returned by the picker, null until a photo is picked; only the first is shown and
     * uploaded.
     */
    private ArrayList<String> selectedPhotos;
    private Button submitButton;
    private EditText inputBox;
    private ImageView photoImage;
    private EditText linkEdit;
    private AlertDialog.Builder dialogBuilder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        setTitle("意见反馈");
        setRightIcon(R.drawable.feedback_image);
        initViews();
    }

    /**
     * The right icon in the title bar opens FeedBackAct.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        IntentUtils.startActivity(context, FeedBackAct.class);
    }

    private void initViews() {
        submitButton = (Button) findView(R.id.submit_btn);
        inputBox = (EditText) findView(R.id.input_box_et);
        photoImage = (ImageView) findView(R.id.pick_photo_iv);
        linkEdit = (EditText) findView(R.id.link_et);
        photoImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_photo_iv:
                choicePhotoWrapper();
                break;
            case R.id.submit_btn:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        // Checks run in order: content present, phone present, then phone valid as a mobile
        // number. The first failure shows a toast and stops.
        if (TextUtils.isEmpty(inputBox.getText().toString())) {
            ToastUtils.show("请输入意见或建议");
            return;
        }
        if (TextUtils.isEmpty(linkEdit.getText().toString())) {
            ToastUtils.show("请输入联系电话");
            return;
        }
        if (!ValidateUtils.isMobile(linkEdit.getText().toString())) {
            ToastUtils.show("请输入正确的联系电话");
            return;
        }
        HashMap<String, File> filMap = new HashMap<>();
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            // Only the first selected path is uploaded, under the form field "picfile".
            filMap.put("picfile", FileUtils.getFile(selectedPhotos.get(0)));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", linkEdit.getText().toString());
        params.put("content", inputBox.getText().toString());
        RequestSigner signer = new RequestSigner();
        String url = "https://203.0.113.5:8443/jnga/appService/feedback/answer/feedback/apiSave";
        // The signer receives only the phone and content fields plus the API path. The map it
        // returns, with the two stored values added below, becomes the form body sent by
        // uploadFiles.
        HashMap signParams = signer.sign(params, "feedback/answer/feedback/apiSave");
        HashMap<String, String> signParams2 = new HashMap<>();
        // The stored phone and verify code are read from preferences with empty-string defaults
        // and added after signing, so they are not part of what the signer receives.
        signParams2.put("myphone", PrefsUtils.getString("phone", "phone", ""));
        signParams2.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
        signParams.putAll(signParams2);
        // A photo is required: with no file the request is never sent, even though signing has
        // already run.
        if (filMap.size() == 0) {
            ToastUtils.show("请选择上传图片");
        } else {
            HttpRequest.uploadFiles(url, signParams, filMap, new StringCallback() {
                @Override
                public void onError(int id, Call call, Exception e) {
                    ToastUtils.show("提交失败");
                }

                @Override
                public void onSuccess(Response response, String res) {
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        // Success means only a "code" of "1". A missing "code" or "message", or a
                        // body that is not JSON, throws JSONException, which is caught and only
                        // printed, so the user sees no message.
                        if ("1".equals(jsonObject.getString("code"))) {
                            inputBox.setText("");
                            // This reset clears the text and the image background but leaves
                            // linkEdit and selectedPhotos as they are; the dialog's button then
                            // closes the screen.
                            photoImage.setBackgroundResource(R.drawable.image_add_nor);
                            dialogBuilder = new AlertDialog.Builder(context);
                            dialogBuilder.setTitle("提示").setIcon(R.drawable.ic_launcher)
                                    .setMessage("您的意见已提交，我们会尽快做出答复，谢谢使用")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            context.finish();
                                        }
                                    });
                            dialogBuilder.create().show();
                        } else {
                            ToastUtils.show(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }


    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(getExternalCacheDir(), "TakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity.a_2(this)
                    .a(takePhotoDir)// 拍照后照片的存放目录
                    .a(1)// 照片选择张数
                    .a((ArrayList<String>) null)// 当前已选中的照片 list
                    .a(false)
                    .a();
            // Request code 1 must match the check in onActivityResult.
            startActivityForResult(photoPickerIntent, 1);
        } else {
            // Code 1 ties the permission result back to this method and to onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the annotated retry of choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing to do here, because the granted case re-enters choicePhotoWrapper through its
     * annotation.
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

        // A cancelled pick leaves selectedPhotos and the image unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                selectedPhotos = BGAPhotoPickerActivity.a(data);
                // get(0) requires the picker to return at least one path; the first one is drawn
                // at 120dp with a placeholder image.
                BGAImage.display(photoImage, R.mipmap.bga_pp_ic_holder_light, selectedPhotos.get(0), BGABaseAdapterUtil.dp2px(120));
            }

        }
    }
}

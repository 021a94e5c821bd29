/*
 * Collects a report with a chosen branch, a name and a description, plus optional photos, one
 * video and one audio file, and uploads them together in one signed multipart request. onCreate
 * wires the pickers and dialogs. Each picker hands its result back through onActivityResult, which
 * compresses photos and videos off the main thread and stores the resulting paths in photoLayout,
 * videoLayout or audioPath. Those views and that field are the state submit reads. submit checks
 * the text fields, groups the files by field name, signs the base parameters and posts everything,
 * closing the activity when the server answers with code "1". Photo and video picking first go
 * through EasyPermissions checks.
 */
package com.app.jnga.amodule.prize.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.entity.BranchCodeItem;
import com.app.jnga.utils.RequestSigner;
import com.app.jnga.utils.SystemUtils;
import com.app.jnga.utils.ZKeyEdit;
import com.app.jnga.utils.ZKeyText;
import com.applandeo.FilePicker;
import com.applandeo.listeners.OnSelectFileListener;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.github.tcking.giraffecompressor.GiraffeCompressor;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.StringCallback;
import com.zcolin.frame.util.LogUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.alhazmy13.mediapicker.Video.VideoPicker;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

import top.zibin.luban.Luban;

public class IntelligenceActivity extends BaseBackActivity implements BGASortableNinePhotoLayout.a_2, EasyPermissions.PermissionCallbacks {
    /**
     * One dialog instance serves both compression and upload; only its message changes between
     * uses.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the local paths of the chosen photos; submit, the size label and the preview screen
     * all read its data.
     */
    private BGASortableNinePhotoLayout photoLayout;
    private TextView photoTipText;
    private BGASortableNinePhotoLayout videoLayout;
    private TextView videoTipText;
    private BubbleLinearLayout audioLayout;
    private TextView audioNameText;
    private ImageView audioPlusIcon;
    /**
     * Absolute path of the chosen audio, or null when there is none. The file picker or the
     * recorder result sets it, the delete button clears it, and submit skips audio while it is
     * empty.
     */
    private String audioPath;
    private ZKeyText officeView;
    private ZKeyEdit nameEdit;
    private EditText contentEdit;
    /**
     * Options for the branch dialog; the dialog's row position indexes straight into this list, so
     * its order decides which item each row selects.
     */
    private List<BranchCodeItem> branchCodes;
    /**
     * Null until a branch is picked in the dialog; submit refuses to send while it is null.
     */
    private BranchCodeItem selectedBranch;

    /**
     * Binds the views, configures both sortable layouts and wires every click handler; nothing is
     * read or sent until a picker returns or submit runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence);
        setTitle(getString(R.string.zz_wffzyzjb));

        // Set up once here, before onActivityResult calls GiraffeCompressor.create() for a chosen
        // video.
        GiraffeCompressor.init(this);

        progressDialog = new ProgressDialog(this);
        photoLayout = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_inte_add_photos);
        videoLayout = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_inte_add_video);
        audioLayout = (BubbleLinearLayout) findViewById(R.id.view_audio_layout);
        audioNameText = (TextView) findViewById(R.id.view_audio_tv);
        audioPlusIcon = (ImageView) findViewById(R.id.view_audio_plus);
        officeView = (ZKeyText) findViewById(R.id.in_zke_office_view);
        nameEdit = (ZKeyEdit) findViewById(R.id.in_zke_name_edit);
        contentEdit = (EditText) findViewById(R.id.in_desc_content);
        videoTipText = (TextView) findViewById(R.id.view_video_tip_tv);
        photoTipText = (TextView) findViewById(R.id.view_photo_tip_tv);

        // Caps photos at three; choicePhotoWrapper passes on the number of slots still free.
        photoLayout.setMaxItemCount(3);
        photoLayout.setPlusEnable(true);
        photoLayout.setSortable(true);
        photoLayout.setEditable(true);
        photoLayout.setDelegate(this);

        // No item cap is set for videos; the video result path replaces the layout's data with a
        // one-item list instead.
        videoLayout.setPlusEnable(true);
        videoLayout.setSortable(true);
        videoLayout.setEditable(true);
        videoLayout.setDelegate(new BGASortableNinePhotoLayout.a_2() {
            @Override
            public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }

            @Override
            public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, ArrayList<String> models) {
                // Opens the video picker, going through the permission check first.
                choiceVideoWrapper();
            }

            @Override
            public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, String model, ArrayList<String> models) {
                videoLayout.j(position);
                // Resets the label to the plain title, dropping the size that was added after
                // compression.
                videoTipText.setText("视频");
            }

            @Override
            public void b(BGASortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, String model, ArrayList<String> models) {
                // Opens the video with whatever app handles ACTION_VIEW for it; startActivity
                // throws ActivityNotFoundException when no app does, which ends in the toast
                // below.
                String path = models.get(position);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(cn.bingoogolapple.photopicker.util.d.a(new File(path)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(IntelligenceActivity.this, "未找到相关的播放软件", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.view_audio_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses showAudio: hides the bubble, shows the add icon again and clears
                // audioPath so submit sends no audio.
                audioLayout.setVisibility(View.GONE);
                audioPlusIcon.setVisibility(View.VISIBLE);
                audioPath = null;
            }
        });

        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the audio the same way as the video preview, with the same toast when no
                // app can play it.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(cn.bingoogolapple.photopicker.util.d.a(new File(audioPath)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(IntelligenceActivity.this, "未找到相关的播放软件", Toast.LENGTH_SHORT).show();
                }
            }
        });

        audioPlusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(IntelligenceActivity.this)
                        .items("录音", "文件")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(@NonNull MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Row 0 launches the recorder, whose result comes back under
                                // REQUEST_CODE_CHOICE_FILE; any other row opens a music file
                                // picker rooted at external storage.
                                if (position == 0) {
                                    Intent intent = new Intent(IntelligenceActivity.this, AudioRecordActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE_CHOICE_FILE);
                                } else {
                                    new FilePicker.Builder(IntelligenceActivity.this, new OnSelectFileListener() {
                                        @Override
                                        public void onSelect(File music) {
                                            // Integer division truncates to whole MiB before the
                                            // comparison, so a 10.9 MiB file (10) is accepted and
                                            // an 11 MiB file (11) is rejected.
                                            if (music.length() / 1024 / 1024 > 10) {
                                                Toast.makeText(IntelligenceActivity.this, "录音文件过大", Toast.LENGTH_SHORT).show();
                                            } else {
                                                audioPath = music.getAbsolutePath();
                                                showAudio(audioPath);
                                            }
                                        }
                                    }).fileType("music")
                                            .mainDirectory(Environment.getExternalStorageDirectory().getAbsolutePath())
                                            .directory(Environment.getExternalStorageDirectory().getAbsolutePath())
                                            .show();
                                }
                            }
                        }).show();
            }
        });

        // Each entry is built from a code and a name through BranchCodeItem.from; of these items,
        // only the selected one's getId() leaves this activity, in submit.
        branchCodes = new ArrayList<>();
        branchCodes.add(BranchCodeItem.from("370800", "济宁市局"));
        branchCodes.add(BranchCodeItem.from("370802", "市中"));
        branchCodes.add(BranchCodeItem.from("370811", "任城"));
        branchCodes.add(BranchCodeItem.from("370882", "兖州"));
        branchCodes.add(BranchCodeItem.from("370881", "曲阜"));
        branchCodes.add(BranchCodeItem.from("370831", "泗水"));
        branchCodes.add(BranchCodeItem.from("370883", "邹城"));
        branchCodes.add(BranchCodeItem.from("370826", "微山"));
        branchCodes.add(BranchCodeItem.from("370827", "鱼台"));
        branchCodes.add(BranchCodeItem.from("370828", "金乡"));
        branchCodes.add(BranchCodeItem.from("370829", "嘉祥"));
        branchCodes.add(BranchCodeItem.from("370830", "汶上"));
        branchCodes.add(BranchCodeItem.from("370832", "梁山"));
        branchCodes.add(BranchCodeItem.from("370896", "高新"));
        branchCodes.add(BranchCodeItem.from("370897", "济东"));
        branchCodes.add(BranchCodeItem.from("370899", "北湖"));
        branchCodes.add(BranchCodeItem.from("370900", "经济开发区"));

        officeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(IntelligenceActivity.this)
                        .items(branchCodes)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(@NonNull MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // The row text goes to the visible field and the same position
                                // picks the item, so the two stay in step only as long as
                                // branchCodes matches the order given to the dialog.
                                officeView.setValueName(text.toString());
                                selectedBranch = branchCodes.get(position);
                            }
                        }).show();
            }
        });

        findViewById(R.id.view_inte_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks branch, name and content in that order and stops at the first missing one with a
     * toast, so nothing is uploaded. Then it collects the media, signs the request and posts it.
     * Empty media groups are left out of the map entirely rather than sent as empty lists.
     */
    private void submit() {
        if (selectedBranch == null) {
            ToastUtils.show("请选择分局");
            return;
        }
        String name = nameEdit.getValueName();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入举报内容");
            return;
        }
        // Keys are the multipart field names; each maps to a list so that one field can carry
        // several files, as the photo group does.
        Map<String, List<File>> files = new HashMap<>();
        ArrayList<String> photos = photoLayout.getData();
        if (photos != null && !photos.isEmpty()) {
            List<File> pictures = new ArrayList<>();
            for (String photoPath : photos) {
                pictures.add(new File(photoPath));
            }
            files.put("picture", pictures);
        }

        ArrayList<String> videos = videoLayout.getData();
        if (videos != null && !videos.isEmpty()) {
            List<File> videoFiles = new ArrayList<>();
            for (String videoFile : videos) {
                videoFiles.add(new File(videoFile));
            }
            files.put("video", videoFiles);
        }

        // isEmpty covers both the null left by delete or by no pick and an empty path.
        if (!TextUtils.isEmpty(audioPath)) {
            List<File> audioFiles = new ArrayList<>();
            audioFiles.add(new File(audioPath));
            files.put("audio", audioFiles);
        }

        RequestSigner signer = new RequestSigner();
        Map<String, Object> params = new HashMap<>();
        params.put("dianhua", PrefsUtils.getString("phone", "phone", ""));
        params.put("imei", SystemUtils.getImei(activity));

        // Only dianhua and imei are passed to sign; the form fields and tokencard are put into the
        // returned map afterwards, so they travel with the request without going through the
        // signer.
        Map<String, Object> signedParam = signer.sign(params, "report/prize/save");
        signedParam.put("xm", name);
        signedParam.put("neirong", content);
        signedParam.put("fenju", selectedBranch.getId());
        signedParam.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));

        // The dialog shown here is dismissed in onFinished and again on the error and success
        // paths.
        progressDialog.setMessage("正在提交...");
        progressDialog.show();

        HttpRequest.uploadFiles("https://203.0.113.10:8443/jnga/appService/report/prize/save", signedParam, files, true, new StringCallback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                progressDialog.dismiss();
            }

            @Override
            public void onError(int errorNo, Call call, Exception e) {
                // Only the error number is logged; the user sees a generic failure and the form
                // stays open for another attempt.
                LogUtils.i(IntelligenceActivity.class.getSimpleName(), "onError: " + errorNo);
                progressDialog.dismiss();
                ToastUtils.show("提交失败");
            }

            @Override
            public void onSuccess(Response response, String result) {
                LogUtils.i(IntelligenceActivity.class.getSimpleName(), "onSuccess: " + result);
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the string "1" in code counts as success and closes the form. optString
                    // returns an empty string for a missing key, so a reply without code falls
                    // into the else branch and shows message, which is likewise empty if absent.
                    if (TextUtils.equals(jsonObject.optString("code"), "1")) {
                        ToastUtils.show("提交成功");
                        IntelligenceActivity.this.finish();
                    } else {
                        ToastUtils.show(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object ends up here and is reported as a failed
                    // submit.
                    e.printStackTrace();
                    ToastUtils.show("提交失败");
                }
            }
        });
    }

    @Override
    public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, ArrayList<String> models) {
        // Starts photo picking, going through the permission check first.
        choicePhotoWrapper();
    }

    @Override
    public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, String model, ArrayList<String> models) {
        // After j is called with the tapped position, the label is recomputed from the files left
        // in photoLayout; for example, files of 307200 and 512000 bytes pass 819200 to
        // formatFileSize.
        photoLayout.j(position);
        long photoSize = 0;
        for (String photo : photoLayout.getData()) {
            photoSize += new File(photo).length();
        }
        photoTipText.setText(String.format("图片（%s）", SystemUtils.formatFileSize(photoSize)));
    }

    @Override
    public void b(BGASortableNinePhotoLayout sortableNinePhotoLayout, View v, int position, String model, ArrayList<String> models) {
        // The result, returned under REQUEST_CODE_PHOTO_PREVIEW, replaces photoLayout's data in
        // onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.a_2(IntelligenceActivity.this)
                .b(models)
                .a(models)
                .a(photoLayout.getMaxItemCount())
                .b(position)
                .a(false)
                .a(), REQUEST_CODE_PHOTO_PREVIEW);
    }

    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 2;
    private static final int REQUEST_CODE_CHOICE_FILE = 3;
    // request code under which the video picker returns its result
    private static final int Request_Video_Code = 53213;

    /**
     * EasyPermissions calls this method again once both permissions are granted under
     * REQUEST_CODE_CHOOSE_VIDEO, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_CHOOSE_VIDEO)
    private void choiceVideoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            new VideoPicker.Builder(this)
                    .mode(VideoPicker.Mode.CAMERA_AND_GALLERY)
                    .directory(VideoPicker.Directory.DEFAULT)
                    .extension(VideoPicker.Extension.MP4)
                    .enableDebuggingMode(true)
                    .build();
        } else {
            EasyPermissions.requestPermissions(this, "视频选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_CHOOSE_VIDEO, perms);
        }
    }

    /**
     * Rerun by EasyPermissions after a grant under REQUEST_CODE_CHOOSE_PHOTO. The count passed to
     * the builder is the cap minus the current items: with a cap of 3 and one photo present, 2 is
     * passed.
     */
    @AfterPermissionGranted(REQUEST_CODE_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(getExternalCacheDir(), "jnga");
            startActivityForResult(new BGAPhotoPickerActivity.a_2(IntelligenceActivity.this)
                    .a(takePhotoDir)
                    .a(photoLayout.getMaxItemCount() - photoLayout.getItemCount())
                    .a((ArrayList<String>) null)
                    .a(false)
                    .a(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted rerun; without it the pickers would not reopen after the
        // system dialog.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The codes match those passed to requestPermissions, so each toast names the feature
        // whose permissions were refused.
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        } else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO) {
            Toast.makeText(this, "您拒绝了「视频选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Swaps the add icon for the audio bubble and shows only the file name; the parameter shadows
     * the field, and both callers set the field before calling.
     */
    private void showAudio(String audioPath) {
        audioLayout.setVisibility(View.VISIBLE);
        audioPlusIcon.setVisibility(View.GONE);

        File audio = new File(audioPath);
        audioNameText.setText(audio.getName());
    }

    /**
     * Dispatches on request code to one of four branches: photos from the picker, the preview's
     * list, a video from the video picker, or a recorded audio path. Both compression paths show
     * the dialog when they start and dismiss it on a result or an error.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked photos are compressed off the main thread (files under about 700 KB are left as
        // they are) and then appended. The label shows the total of all photos, earlier ones
        // included.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // Flowable.just evaluates the picker's list eagerly here on the main thread; only the
            // Luban work inside map runs on the io scheduler, and results come back on the main
            // thread so the views can be updated.
            Flowable.just(BGAPhotoPickerActivity.a(data))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(@NonNull List<String> strings) throws Exception {
                            return Luban.with(IntelligenceActivity.this)
                                    .ignoreBy(700)
                                    .load(strings)
                                    .setTargetDir(getExternalCacheDir().getAbsolutePath())
                                    .get();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSubscriber<List<File>>() {
                        @Override
                        protected void onStart() {
                            // super.onStart() requests an unbounded amount from upstream; without
                            // it the subscriber would have no demand and onNext would never fire.
                            super.onStart();
                            progressDialog.setMessage("正在压缩...");
                            progressDialog.show();
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable error) {
                            progressDialog.dismiss();
                            ToastUtils.show("图片压缩失败");
                        }

                        @Override
                        public void onNext(List<File> files) {
                            progressDialog.dismiss();
                            ArrayList<String> photos = new ArrayList<>();
                            long pictureSize = 0;
                            for (String photo : photoLayout.getData()) {
                                pictureSize += new File(photo).length();
                            }
                            for (File file : files) {
                                pictureSize += file.length();
                                photos.add(file.getAbsolutePath());
                            }
                            photoTipText.setText(String.format("图片（%s）", SystemUtils.formatFileSize(pictureSize)));
                            photoLayout.a(photos);
                        }
                    });
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            // The list read back from the preview replaces photoLayout's data, and the label total
            // is summed from that list alone.
            ArrayList<String> photos = BGAPhotoPickerPreviewActivity.a(data);
            long pictureSize = 0;
            for (String file : photos) {
                pictureSize += new File(file).length();
            }
            photoTipText.setText(String.format("图片（%s）", SystemUtils.formatFileSize(pictureSize)));
            photoLayout.setData(photos);
        } else if (requestCode == Request_Video_Code && resultCode == RESULT_OK) {
            ArrayList<String> selectedVideos = data.getStringArrayListExtra("EXTRA_VIDEO_PATH");
            // Only the first returned path is used.
            File videoFile = new File(selectedVideos.get(0));
            long length = videoFile.length();
            // Same whole-MiB truncation as the audio check: a 100.9 MiB file (100) is compressed,
            // a 101 MiB file (101) is refused.
            if (length / 1024 / 1024 > 100) {
                Toast.makeText(this, "视频文件超过了100M，无法上传", Toast.LENGTH_SHORT).show();
            } else {
                // The output goes to the external cache dir with a compressor_ prefix, so clip.mp4
                // becomes <cache>/compressor_clip.mp4, a fixed name for each input name.
                final String newFilePath = getExternalCacheDir() + "/compressor_" + videoFile.getName();
                // ready() is consumed with RxJava 1 types (rx.Subscriber and the rx.android
                // main-thread scheduler), unlike the RxJava 2 types used for photos.
                GiraffeCompressor.create()
                        .input(selectedVideos.get(0))
                        .output(newFilePath)
                        .bitRate(2073600)
                        .ready()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GiraffeCompressor.Result>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                progressDialog.setMessage("正在压缩...");
                                progressDialog.show();
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable error) {
                                error.printStackTrace();
                                ToastUtils.show("视频压缩失败");
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onNext(GiraffeCompressor.Result result) {
                                // setData with a one-item list replaces any earlier video, so only
                                // the latest compressed file is kept; the label shows the
                                // compressed file's size, not the original's.
                                progressDialog.dismiss();
                                ArrayList<String> list = new ArrayList<>();
                                list.add(newFilePath);
                                File newFile = new File(newFilePath);
                                videoTipText.setText(String.format("视频（%s）", SystemUtils.formatFileSize(newFile.length())));
                                videoLayout.setData(list);
                            }
                        });
            }
        } else if (requestCode == REQUEST_CODE_CHOICE_FILE && resultCode == RESULT_OK) {
            // The recorder returns its file path under "extra_path"; no size limit is applied
            // here, unlike the 10 MiB check on picked files.
            audioPath = data.getStringExtra("extra_path");
            showAudio(audioPath);
        }
    }
}

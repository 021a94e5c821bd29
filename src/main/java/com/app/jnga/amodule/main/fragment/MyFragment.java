/*
 * Shows the personal-center screen: rows that open account, appointment, notice and feedback
 * screens, a login/logout button, a share action and a manual update check. The login state is the
 * stored token string, read into the token field in lazyLoad and again on every onResume; an empty
 * token sends guarded rows to LoginActivity with a numeric "start" code instead of their target.
 * The update check fetches the server version, asks for confirmation, downloads the package to
 * external storage, checks its package name and signers against the running app, and only then
 * hands it to the system installer.
 */
package com.app.jnga.amodule.main.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.util.ShareSocial;

import com.app.jnga.R;
import com.app.jnga.amodule.business.activity.TextBusinessActivity;
import com.app.jnga.amodule.login.activity.LoginActivity;
import com.app.jnga.amodule.main.activity.SuggestActivity;
import com.app.jnga.amodule.personal.activity.AppointmentActivity;
import com.app.jnga.amodule.personal.activity.ConsultationActivity;
import com.app.jnga.amodule.personal.activity.JeevesListActivity;
import com.app.jnga.amodule.personal.activity.NoticeListActivity;
import com.app.jnga.amodule.personal.activity.RegistrationActivity;
import com.app.jnga.amodule.personal.activity.UpdatePasswordActivity;
import com.app.jnga.amodule.personal.activity.UpdatePhoneActivity;
import com.app.jnga.http.entity.Version;
import com.app.jnga.utils.AppApi;
import com.app.jnga.utils.AppInfo;
import com.app.jnga.views.ShareDialog;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.FileCallback;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialogSubmitInterface;
import com.zcolin.gui.ZKeyValueView;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Row views bound once in lazyLoad; each one routes its clicks to onClick, which dispatches on
     * the view id.
     */
    private ZKeyValueView businessView, appointmentView, consultationView, phoneView,
            passwordView, myView, noticeView, registrationView, jeevesView, shareView,
            suggestionView;
    private Button loginButton;
    /**
     * Cached copy of the stored token, where "" means logged out; it is refreshed in lazyLoad, in
     * onResume and after logout, so a login finished in another screen shows up when this fragment
     * resumes.
     */
    private String token;
    private ShareDialog.QrCodeDialog qrDialog;
    /**
     * QR image decoded once from resources in lazyLoad and reused both as the share sheet's custom
     * logo and as the image shown in qrDialog.
     */
    private Bitmap qrBitmap = null;
    private ShareDialog shareDialog = null;

    /**
     * Creates the fragment with an empty argument bundle; this class reads no arguments from it.
     */
    public static MyFragment newInstance() {
        Bundle bundle = new Bundle();
        MyFragment titleFragment = new MyFragment();
        titleFragment.setArguments(bundle);
        return titleFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Views and listeners are set up here, so every view field stays null until this has run.
        qrDialog = new ShareDialog.QrCodeDialog(mActivity);
        businessView = findView(R.id.zky_business);
        appointmentView = findView(R.id.zky_appointment);
        consultationView = findView(R.id.zky_consultation);
        phoneView = findView(R.id.zky_phone);
        passwordView = findView(R.id.zky_password);
        myView = findView(R.id.zky_my);
        jeevesView = findView(R.id.zky_zd);
        noticeView = findView(R.id.zky_notice);
        loginButton = findView(R.id.btn_log);
        registrationView = findView(R.id.zky_all);
        shareView = findView(R.id.zky_share);
        suggestionView = findView(R.id.zky_comm);
        businessView.setOnClickListener(this);
        appointmentView.setOnClickListener(this);
        consultationView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        passwordView.setOnClickListener(this);
        myView.setOnClickListener(this);
        noticeView.setOnClickListener(this);
        jeevesView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registrationView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        suggestionView.setOnClickListener(this);
        // The label text set here doubles as state: the btn_log case in onClick chooses login or
        // logout by comparing the button text with the login label.
        token = PrefsUtils.getString("token", "token", "");
        if ("".equals(token)) {
            loginButton.setText("点击登录");
        } else {
            loginButton.setText("退出登录");
        }
        qrBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_jnga_qcode);
    }

    @Override
    public void onResume() {
        super.onResume();
        token = PrefsUtils.getString("token", "token", "");
        // loginButton is still null if lazyLoad has not run yet, so the label refresh is skipped
        // until the views exist.
        if (loginButton != null) {
            if ("".equals(token)) {
                loginButton.setText("点击登录");
            } else {
                loginButton.setText("退出登录");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zky_business:
                // Each guarded row passes its own "start" code to LoginActivity (here "1"; the
                // others use 2 to 5, 12, 13, 15 and 22), so the login screen can tell which entry
                // sent the user.
                if ("".equals(token)) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "1");
                } else {
                    IntentUtils.startActivity(mActivity, TextBusinessActivity.class);
                }
                break;
            case R.id.zky_appointment:
                if ("".equals(token)) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "2");
                } else {
                    IntentUtils.startActivity(mActivity, AppointmentActivity.class);
                }
                break;
            case R.id.zky_consultation:
                if ("".equals(token)) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "3");
                } else {
                    IntentUtils.startActivity(mActivity, ConsultationActivity.class);
                }
                break;
            case R.id.zky_phone:
                if ("".equals(token)) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "4");
                } else {
                    IntentUtils.startActivity(mActivity, UpdatePhoneActivity.class);
                }
                break;
            case R.id.zky_password:
                if ("".equals(token)) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "5");
                } else {
                    IntentUtils.startActivity(mActivity, UpdatePasswordActivity.class);
                }
                break;
            case R.id.zky_my:
                // Unlike most rows, this one runs the version check instead of opening a screen
                // and needs no login.
                checkUpdate();
                break;
            case R.id.zky_notice:
                // Notices open without any login check.
                IntentUtils.startActivity(mActivity, NoticeListActivity.class);
                break;
            case R.id.zky_zd:
                if ("".equals(token)) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "13");
                } else {
                    IntentUtils.startActivity(mActivity, JeevesListActivity.class);
                }
                break;
            case R.id.btn_log:
                // The branch follows the button label, not the token field.
                if ("点击登录".equals(loginButton.getText().toString())) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "15");
                } else {
                    // Logout removes the three stored values and then re-reads the token, so later
                    // clicks in this fragment take the logged-out paths.
                    PrefsUtils.remove("token", "token");
                    PrefsUtils.remove("user_id", "user_id");
                    PrefsUtils.remove("phone", "phone");
                    loginButton.setText("点击登录");
                    ToastUtils.show("已退出登录");
                    token = PrefsUtils.getString("token", "token", "");
                }
                break;
            case R.id.zky_all:
                // Reads the stored token directly instead of using the cached field.
                if (!"".equals(PrefsUtils.getString("token", "token", ""))) {
                    IntentUtils.startActivity(mActivity, RegistrationActivity.class);
                } else {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "12");
                }
                break;
            case R.id.zky_comm:
                if ("".equals(token)) {
                    IntentUtils.startActivity(mActivity, LoginActivity.class, "start", "22");
                } else {
                    IntentUtils.startActivity(mActivity, SuggestActivity.class);
                }
                break;
            case R.id.zky_share:
                // Builds a share sheet with a fixed title, text, image and link, plus a custom
                // entry whose logo is the QR bitmap; tapping that entry shows the QR image in
                // qrDialog instead of sharing.
                ShareSocial.instance().setTitle("蓝桥").setContent("蓝桥便民服务APP已上线，欢迎下载")
                        .setImgUrl("https://203.0.113.10:8443/app/appQR/appqr.png")
                        .setTargetUrl("https://203.0.113.10:8443/app/appQR/appqr.png")
                        .addCustomerLogo(qrBitmap, "蓝桥", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                qrDialog.setBitmap(qrBitmap);
                                qrDialog.create().show();
                            }
                        })
                        .share(mActivity);
                break;
        }
    }

    /**
     * 检查版本
     */
    private void checkUpdate() {
        // Shows a loading message while the request runs. An empty or null server version counts
        // as up to date; otherwise the installed version code, turned into a string, is compared
        // with it, and any difference, higher or lower, opens the confirm dialog. Example:
        // installed code 5 with server "6" prompts, while server "5" shows the up-to-date toast.
        AppApi.requestVersionUpdate(mActivity, new JsonCallback<Version>(Version.class, mActivity, "正在加载...") {
            @Override
            public void onSuccess(Response response, final Version version) {
                if ("".equals(version.data.version) || version.data.version == null) {
                    ToastUtils.show("已是最新版本");
                } else {
                    //后台版本
                    if (!(AppInfo.getVersionCode(MyFragment.this.mActivity) + "").equals(version.data.version)) {
                        // The dialog shows the server's description; confirming starts the
                        // download of the server url into jnga.apk at the root of external
                        // storage.
                        new ZConfirm(MyFragment.this.mActivity).setTitle("系统更新").setMessage(version.data.description).addSubmitListener(new ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                HttpRequest.download(version.data.url, new FileCallback(Environment.getExternalStorageDirectory() + "/jnga.apk") {
                                    @Override
                                    public void onSuccess(Response response, File file) {
                                        // The downloaded file is checked before installing: a
                                        // package whose name or signers differ from this app is
                                        // reported as a failed download and never opened.
                                        if (!hasSameSignerAsApp(new File(Environment.getExternalStorageDirectory() + "/jnga.apk"))) {
                                            ToastUtils.show("下载失败");
                                            return;
                                        }
                                        Uri uri;
                                        if (Build.VERSION.SDK_INT >= 24){
                                            uri = FileProvider.getUriForFile(MyFragment.this.mActivity, MyFragment.this.mActivity.getPackageName() + ".fileProvider", new File(Environment.getExternalStorageDirectory() + "/jnga.apk"));
                                        }else{
                                            uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/jnga.apk"));
                                        }

                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setAction(Intent.ACTION_VIEW);
                                        // The package-archive MIME type makes the system route the
                                        // Uri to its package installer.
                                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                        MyFragment.this.mActivity.startActivity(intent);
                                    }

                                    @Override
                                    public void onError(int errorCode, Call call, Exception e) {
                                        ToastUtils.show("下载失败");
                                    }
                                });
                                return true;
                            }
                        }).show();
                    } else {
                        ToastUtils.show("已是最新版本");
                    }
                }
            }
        });
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean hasSameSignerAsApp(File apk) {
        // Reads the signatures stored in the downloaded archive and those of the installed app,
        // then compares them.
        PackageManager manager = mActivity.getPackageManager();
        PackageInfo archive = manager.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An unreadable archive, one without signatures, or one built for a different package name
        // is rejected before any signature comparison.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = manager.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order, so one differing, missing
            // or extra signer fails the check.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the running app's own package info cannot be found, the archive is rejected.
            return false;
        }
    }
}

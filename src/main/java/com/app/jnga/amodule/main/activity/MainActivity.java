/*
 * Hosts the app's four-tab main screen: on creation it binds a pager and a tab strip, starts a
 * version check against the server and, on API 23 and up, asks for missing runtime permissions,
 * then attaches the pager adapter and four tabs. Pages come from getFragment, which creates each
 * one lazily and caches it in an array sized from tabTypes. When the server reports a version
 * string that differs from the installed version code, a confirm dialog offers to download the new
 * package to external storage. The download is handed to the installer only if its package name
 * and signatures match the running app. A back press must be repeated within two seconds to exit.
 */
package com.app.jnga.amodule.main.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.app.jnga.R;
import com.app.jnga.amodule.base.StatusBarPaddingActivity;
import com.app.jnga.amodule.main.adapter.MainPagerAdapter;
import com.app.jnga.amodule.main.fragment.MainFragment;
import com.app.jnga.amodule.main.fragment.MapFragment;
import com.app.jnga.amodule.main.fragment.MyFragment;
import com.app.jnga.amodule.main.fragment.RecommendFragment;
import com.app.jnga.http.entity.Version;
import com.app.jnga.utils.AppApi;
import com.app.jnga.utils.AppInfo;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.FileCallback;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.AppUtils;
import com.zcolin.frame.util.DisplayUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialogSubmitInterface;
import com.zcolin.gui.ZTabView;
import com.zcolin.gui.ZViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends StatusBarPaddingActivity {

    /**
     * 每一个Tab的类型
     */
    public final static int[] tabTypes = new int[]{0, 1, 2, 3};

    /**
     * True during the two-second window after a first back press; handleBackPress sets it and a
     * delayed task clears it.
     */
    private boolean mQuitOnce;

    private ZViewPager viewPager;
    private ZTabView tabView;

    //各Tab的Fragment缓存
    private BaseFragment[] fragments = new BaseFragment[tabTypes.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initViews must run before initViewPager, because initViewPager uses the viewPager and
        // tabView fields that initViews assigns.
        initViews();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        viewPager = (ZViewPager) findViewById(R.id.view_pager);
        tabView = (ZTabView) findViewById(R.id.view_tabview);
        viewPager.setCanScroll(false);
        // The update request and the permission prompt are both started here, before the pager and
        // tabs are set up.
        checkUpdate();
        checkPermissions();
    }

    /**
     * Requests the latest version record. An update is offered only when the returned version
     * string is non-null, non-empty and not equal to the installed version code written as a
     * decimal string. For example, installed code 12 with server version "13" or "12.0" opens the
     * dialog, while "12" does not.
     */
    private void checkUpdate() {
        AppApi.requestVersionUpdate(context, new JsonCallback<Version>(Version.class, context,

                "正在加载...") {
            @Override
            public void onSuccess(Response response, final Version o) {
                if (o.data.version != null && !"".equals(o.data.version) && !(AppInfo.getVersionCode(context) + "").equals(o.data
                        .version)) {
                    // The dialog body is the server's description, and the download starts only
                    // from its submit listener.
                    new ZConfirm(MainActivity.this.context).setTitle("系统更新").setMessage(o.data.description).addSubmitListener(new ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            // The package goes to a fixed jnga.apk file at the root of external
                            // storage.
                            HttpRequest.download(o.data.url, new FileCallback(Environment.getExternalStorageDirectory() + "" +
                                    "/jnga.apk", MainActivity
                                    .this.context, "正在下载请稍后...") {
                                @Override
                                public void onError(int i, Call call, Exception e) {
                                    ToastUtils.show("下载失败");
                                }

                                @Override
                                public void onSuccess(Response response, File file) {
                                    // The path is rebuilt here rather than taken from the
                                    // callback's file argument, so it must stay identical to the
                                    // target passed to FileCallback above.
                                    File apkFile = new File(Environment.getExternalStorageDirectory() + "/jnga.apk");
                                    // A package that fails the signer check is deleted and
                                    // reported as a failed download, so it is never handed to the
                                    // installer.
                                    if (!hasSameSigner(apkFile)) {
                                        apkFile.delete();
                                        ToastUtils.show("下载失败");
                                        return;
                                    }
                                    Uri data;
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        data = FileProvider.getUriForFile(MainActivity.this.context, MainActivity
                                                .this.context.getPackageName() + ".fileProvider", new File(Environment.getExternalStorageDirectory() + "/jnga.apk"));
                                    } else {
                                        data = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/jnga" +
                                                ".apk"));
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setDataAndType(data, "application/vnd.android.package-archive");
                                    MainActivity.this.context.startActivity(intent);
                                }
                            });

                            return true;
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Reads the downloaded archive's package info with signatures. Returns true only when the
     * archive parses, carries at least one signature, declares this app's package name, and its
     * signature array equals the installed app's element by element in the same order. If the
     * installed package cannot be found, the result is also false.
     */
    private boolean hasSameSigner(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The adapter is given this activity, and setupTabs binds the tab strip to the pager only
     * after the adapter is set.
     */
    private void initViewPager() {
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setupTabs();
    }

    /**
     * Tab order here must follow createFragment: home, recommended apps, police map and personal
     * page at positions 0 to 3.
     */
    public void setupTabs() {
        tabView.setViewPager(viewPager);
        tabView.setOnPageChangeListener(new NoOpPageChangeListener());

        tabView.addZTab(createTab(R.drawable.home, R.drawable.home_nor, "首页"));
        tabView.addZTab(createTab(R.drawable.tj, R.drawable.tj_nor, "推荐应用"));
        tabView.addZTab(createTab(R.drawable.map, R.drawable.map_nor, "警务地图"));
        tabView.addZTab(createTab(R.drawable.my, R.drawable.my_nor, "我的"));
    }

    /**
     * Passes iconRes and tabBackgroundRes to getNewTab and styles the result. Text gets a colour
     * state list, 5dp padding goes on left, right and bottom with 2dp on top, and the background
     * is white.
     */
    private ZTabView.ZTab createTab(int iconRes, int tabBackgroundRes, String title) {
        float textSize = getResources().getDimension(R.dimen.textsize_small);
        ZTabView.ZTab tab = tabView.getNewTab(iconRes, tabBackgroundRes, title);
        // getDimension returns pixels already scaled for density, so the unit must be PX; using SP
        // here would scale the size twice.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setTextColor(getResources().getColorStateList(R.color.main_tab_textcolor_sel));
        int padding = DisplayUtils.dp2px(this, 5);
        tab.setPadding(padding, DisplayUtils.dp2px(this, 2), padding, padding);
        tab.setBackgroundColor(getResources().getColor(R.color.white));
        return tab;
    }

    /**
     * Creates the page for a position on first request and returns the same instance afterwards.
     * The position must be 0 to 3, since anything outside the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    public BaseFragment getFragment(int position) {
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    /**
     * Compares the position against tabTypes; because tabTypes holds 0 to 3, position and tab type
     * coincide. Any other value returns null.
     */
    private BaseFragment createFragment(int position) {
        if (position == tabTypes[0]) {
            return MainFragment.newInstance();
        } else if (position == tabTypes[1]) {
            return RecommendFragment.newInstance();
        } else if (position == tabTypes[2]) {
            return MapFragment.newInstance();
        } else if (position == tabTypes[3]) {
            return MyFragment.newInstance();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * 处理退出应用
     */
    private void handleBackPress() {
        // A first press sets the flag, shows a hint and schedules a reset after 2000 ms. A second
        // press while the flag is still set exits the whole app through AppUtils.exitApp.
        if (!mQuitOnce) {
            mQuitOnce = true;
            ToastUtils.show("再按一次退出程序");
            // This Handler is created on the main thread, so the reset runs on the UI thread, the
            // same thread as onBackPressed.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mQuitOnce = false;
                }
            }, 2000);
        } else {
            AppUtils.exitApp();
        }
    }

    /*---------------------------权限处理------------------------------*/
    private final int permissionRequestCode = 0x7F;
    private String deniedPermissions;

    /**
     * 权限检查
     */
    @TargetApi(23)
    private void checkPermissions() {
        // Runtime permissions exist only from API 23; on older versions nothing is requested here.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            // Location permissions are queued whenever they are not granted, whether or not a
            // rationale should be shown.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // For storage and phone state, collectPermission queues the permission only when it is
            // missing and no rationale is due.
            if (collectPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                deniedPermissions += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }

            if (collectPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                deniedPermissions += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // Check for permissions
            if (permissions.size() > 0) {
                // All queued permissions go out in one request under permissionRequestCode, and
                // the result callback only delegates to the superclass.
                requestPermissions(permissions.toArray(new String[permissions.size()]), permissionRequestCode);

            }
        }
    }

    /**
     * Returns false after adding the permission to the list when it is missing and no rationale is
     * needed. Returns true without adding it when the permission is already granted or a rationale
     * should be shown, so those permissions are not requested here.
     */
    @TargetApi(23)
    private boolean collectPermission(ArrayList<String> permissions, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            //如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if (shouldShowRequestPermissionRationale(permission)) {
                //判断是否需要向用户解释为什么需要申请该权限
                return true;
            } else {
                permissions.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 请求权限回调函数
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Given to the tab view as its page-change listener; every callback is empty, so page changes
     * trigger no extra work in this activity.
     */
    private class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

}

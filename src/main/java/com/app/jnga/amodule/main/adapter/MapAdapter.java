/*
 * Lists police-map locations and gives each row three actions. The navigation icon offers a choice
 * among installed navigation apps, the map icon opens MapDetailedActivity with the coordinates,
 * and the phone icon dials the location's number after a call-permission request. The adapter
 * keeps the Activity it was built with because the chooser dialog, every intent and the permission
 * request need it. Each listener captures the item bound to its row, so a click acts on the record
 * that row showed when bound.
 */
package com.app.jnga.amodule.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.jnga.R;
import com.app.jnga.amodule.map.activity.MapDetailedActivity;
import com.app.jnga.http.entity.Map;
import com.app.jnga.utils.PackageChecker;
import com.zcolin.frame.permission.PermissionHelper;
import com.zcolin.frame.permission.PermissionResultListener;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.b_2;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：警务地图适配器
 */
public class MapAdapter extends b_2<Map.List> {
    /**
     * Host activity used to show the chooser dialog, start intents and request permissions.
     */
    private Activity activity;

    public MapAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int e(int type) {
        return R.layout.item_map;
    }

    @Override
    public void a(final b_2.a_2 holder, int position, int type, final Map.List item) {
        TextView txt_name = b(holder, R.id.txt_name);
        TextView txt_distance = b(holder, R.id.txt_distance);
        TextView txt_address = b(holder, R.id.txt_address);
        TextView txt_phone = b(holder, R.id.txt_phone);
        ImageView image_map = b(holder, R.id.image_map);
        ImageView image_phone = b(holder, R.id.iv_phone);
        ImageView image_navigation = b(holder, R.id.image_navigation);
        txt_name.setText(item.name);
        // Distance is hidden for every row; no value is computed for it here.
        txt_distance.setVisibility(View.GONE);
        txt_address.setText(item.address);
        txt_phone.setText(item.tel);
        image_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks three navigation app packages. Only those reported as installed become
                // choices, and with none a toast is shown instead of an empty dialog.
                boolean isInstall_BaiDuMap = PackageChecker.isAppInstalled(holder.a.getContext(),
                        "com.baidu.BaiduMap");
                boolean isInstall_GaoDeMap = PackageChecker.isAppInstalled(holder.a.getContext(),
                        "com.autonavi.minimap");
                boolean isInstall_TencentMap = PackageChecker.isAppInstalled(holder.a.getContext(),
                        "com.tencent.map");
                // Display labels of the installed apps, in fixed order. The selection callback
                // matches against these same strings, so the labels here and in the comparisons
                // below must be identical.
                final List<String> mapApps = new ArrayList<>();
                if (isInstall_BaiDuMap) {
                    mapApps.add("百度地图");
                }
                if (isInstall_GaoDeMap) {
                    mapApps.add("高德地图");
                }
                if (isInstall_TencentMap) {
                    mapApps.add("腾讯地图");
                }
                if (mapApps.size() == 0) {
                    ToastUtils.show("您未安装任何地图");
                } else {
                    new MaterialDialog.Builder(activity).title("请选择打开方式")
                            .items(mapApps)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // position indexes mapApps, not all three apps. If only the
                                    // second and third apps are installed, tapping the first entry
                                    // gives position 0, which holds the second app's label, so
                                    // matching is by label rather than by index.
                                    if ("百度地图".equals(mapApps.get(position))) {
                                        Intent intent = null;
                                        try {
                                            // Coordinates are appended as latitude then longitude
                                            // in this app's navigation URI scheme.
                                            intent = Intent.getIntent("baidumap://map/navi?location=" +
                                                    item.latitude + "," + item.longitude);
                                        } catch (URISyntaxException e) {
                                            e.printStackTrace();
                                        }
                                        activity.startActivity(intent);
                                    }
                                    if ("高德地图".equals(mapApps.get(position))) {
                                        Intent intent = null;
                                        try {
                                            // This scheme takes lat and lon as separate
                                            // parameters, followed by fixed dev and style values.
                                            intent = Intent.getIntent("androidamap://navi?" +
                                                    "sourceApplication=" + "示例应用" + "&lat=" +
                                                    item.latitude + "&lon=" + item.longitude + "&dev=0" +
                                                    "" + "&style=2");
                                        } catch (URISyntaxException e) {
                                            e.printStackTrace();
                                        }
                                        activity.startActivity(intent);
                                    }
                                    if ("腾讯地图".equals(mapApps.get(position))) {
                                        Intent intent = null;
                                        try {
                                            // This app is reached through a web route-plan URL,
                                            // with the place name as the destination label and
                                            // "latitude,longitude" as its coordinates.
                                            intent = Intent.getIntent(
                                                    "http://apis.map.qq.com/uri/v1/routeplan?type=drive" +
                                                            "&to=" + item.name + "&tocoord=" + item.latitude
                                                            + "," + item.longitude + "&policy=0&referer="
                                                            + "示例应用");
                                        } catch (URISyntaxException e) {
                                            e.printStackTrace();
                                        }
                                        activity.startActivity(intent);
                                    }
                                }
                            }).show();
                }
            }
        });
        image_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MapDetailedActivity.class);
                // Coordinates are sent as strings by appending "", so the receiving activity must
                // read string extras, not doubles.
                intent.putExtra("latitude", item.latitude + "");
                intent.putExtra("longitude", item.longitude + "");
                activity.startActivity(intent);
            }
        });
        image_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tel is turned into a string the same way, so a null tel becomes "null".
                callPhone(item.tel + "");
            }
        });
    }

    /**
     * Once call permission is granted, it dials directly with ACTION_CALL. Starting the call is
     * wrapped in try, so a failure is only logged. If permission is denied, a toast asks the user
     * to grant it.
     */
    private void callPhone(final String phoneNum) {
        PermissionHelper.requestCallPhonePermission(activity, new PermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied(String Permission) {
                ToastUtils.show("请赋予本程序拨打电话权限！");
            }
        });
    }
}

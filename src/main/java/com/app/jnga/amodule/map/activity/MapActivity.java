/*
 * Loads a paged list from the server once the device position is known. initViews wires
 * pull-to-refresh and load-more to loadData and registers a listener on the application-wide
 * LocationHelper. It starts that helper at once, or first asks for coarse location when it is not
 * granted. The first fix stores the coordinates as strings, triggers a load and stops updates.
 * loadData posts the page number, page size and coordinates, and its reply either replaces or
 * appends rows through showData. pageNo, totalCount and the coordinate strings are shared by the
 * listener, the load callbacks and the lifecycle methods.
 */
package com.app.jnga.amodule.map.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.main.adapter.MapAdapter;
import com.app.jnga.app.App;
import com.app.jnga.http.entity.Map;
import com.app.jnga.utils.LocationHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

public class MapActivity extends BaseBackActivity {
    private ZRecyclerView recyclerView;
    private MapAdapter adapter;
    /**
     * Count reported by the last successful reply; onLoadMore divides it by the page size to
     * decide whether another page exists.
     */
    private int totalCount;
    private int pageNo = 1;
    private int pageSize = 10;
    private LocationHelper locationHelper;
    /**
     * An empty string means no fix yet; loadIfLocated, loadData and onRestart test for "" rather
     * than null.
     */
    private String Longitude = "";
    private String Latitude = "";

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Longitude = location.getLongitude() + "";
                Latitude = location.getLatitude() + "";
                loadIfLocated();
                // Stopping right after the first fix means later movement does not reload the
                // list.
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
        setContentView(R.layout.activity_map);
        setTitle("警务地图");
        setRightBackground(R.drawable.map_search);
        initViews();
    }

    public void initViews() {
        recyclerView = (ZRecyclerView) findView(R.id.zry_map);
        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // 适配器在首次数据返回后才创建
                if (adapter != null) {
                    adapter.clearData();
                }
                pageNo = 1;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                // Pages needed is the reported count over the page size, rounded up: 23 items at
                // 10 per page give ceil(2.3) = 3, so pages 2 and 3 are fetched and the step to 4
                // only ends the loading indicator.
                int needPage = (int) Math.ceil(totalCount / (double) pageSize);
                pageNo++;
                if (pageNo <= needPage) {
                    loadData(false);
                } else {
                    recyclerView.setLoadComplete();
                }
            }
        });
        locationHelper = ((App) (activity.getApplication())).helper;
        locationHelper.addLocationListener(locationListener);
        // The "from" extra picks the location option: 0 or absent uses the helper's default, 1
        // reapplies the helper's current option, and any other value leaves the option as it was.
        int from = activity.getIntent().getIntExtra("from", 0);
        if (from == 0) {
            locationHelper.setLocationOption(locationHelper.getDefaultOption());
        } else if (from == 1) {
            locationHelper.setLocationOption(locationHelper.getLocationOption());
        }
        // -1 is PERMISSION_DENIED; when denied, location starts once the permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == -1) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            locationHelper.startLocation();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the requestPermissions call in initViews; on denial location is
        // never started, so rows appear only through a manual refresh, sent without coordinates.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationHelper.startLocation();
        }
    }

    /**
     * Listener and updates are dropped on stop because the helper belongs to the App and outlives
     * this screen; on return they are taken up again while no fix has come.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        locationHelper.addLocationListener(locationListener);
        if ("".equals(Latitude) && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != -1) {
            locationHelper.startLocation();
        }
    }

    @Override
    public void onStop() {
        locationHelper.removeLocationListener(locationListener);
        locationHelper.stopLocation();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        locationHelper.removeLocationListener(locationListener);
        locationHelper.stopLocation();
        super.onDestroy();
    }

    private void loadIfLocated() {
        if (!"".equals(Latitude)) {
            loadData(true);
        }
    }

    private void loadData(final boolean isRenew) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        // The page size is sent as the literal "10" while onLoadMore divides by the pageSize
        // field, so the paging maths holds only while that field is also 10.
        params.put("pageSize", "10");
        // Coordinates are added only after a fix has set them; a refresh before the first fix
        // posts just the paging fields.
        if (!"".equals(Latitude)) {
            params.put("latitude", Latitude);
        }
        if (!"".equals(Longitude)) {
            params.put("longitude", Longitude);
        }
        HttpRequest.post("https://203.0.113.10:8443/jnga/appService/convenience/policemap/policeMap/wrapList",
                params, new JsonCallback<Map>(Map.class, activity, "正在加载……") {
            @Override
            public void onSuccess(Response response, Map bean) {
                // Integer.parseInt throws NumberFormatException when count is missing or not
                // numeric.
                totalCount = Integer.parseInt(bean.data.count);
                if (isRenew) {
                    showData(bean, true);
                } else {
                    showData(bean, false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Only a failed load-more moves pageNo back, so the next scroll asks for the same
                // page again; a failed refresh leaves it at 1.
                if (!isRenew) {
                    pageNo--;
                }
                recyclerView.setLoadComplete();
            }
        });
    }

    private void showData(Map content, boolean isShuaxin) {
        if (adapter == null) {
            adapter = new MapAdapter(activity);
            recyclerView.setAdapter(adapter);
        }
        // Refresh replaces every row and load-more appends; both end the ZRecyclerView loading
        // state.
        if (isShuaxin) {
            adapter.setData(content.data.list);
            recyclerView.setLoadComplete();
        } else {
            adapter.addData(content.data.list);
            recyclerView.setLoadComplete();
        }
    }
}

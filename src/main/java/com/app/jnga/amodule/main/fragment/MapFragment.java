/*
 * Shows police-map entries in a paged recycler that supports refresh, sending the user's
 * coordinates once known. lazyLoad wires refresh and load-more, registers a listener on the
 * application's shared location helper and starts locating. The first usable fix stores the
 * coordinates, loads the first page and stops locating. loadPage posts page, size and any known
 * coordinates, records the total count for paging and hands results to showPage. onDestroy
 * unregisters the listener and stops locating.
 */
package com.app.jnga.amodule.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.jnga.R;
import com.app.jnga.amodule.main.adapter.MapAdapter;
import com.app.jnga.app.App;
import com.app.jnga.http.entity.Map;
import com.app.jnga.utils.LocationHelper;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zcolin.frame.app.BaseFragment;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

/**
 * 地图
 *
 */
public class MapFragment extends BaseFragment {
    private ZRecyclerView recyclerView;
    private MapAdapter    adapter;
    /**
     * Total entries from the last successful response; onLoadMore derives the page count from it.
     */
    private int           totalCount;

    private LocationHelper locationService;

    /**
     * An empty string means no fix yet, and refreshIfLocated and loadPage test the coordinates
     * against it.
     */
    private String longitude = "";
    private String latitude  = "";

    private int    pageNo         = 1;
    private int    pageSize       = 10;

    /**
     * Fixes that are null or report a server error are ignored and locating continues. The first
     * other fix is used once, since locating stops right after it.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
                refreshIfLocated();
                locationService.stopLocation(); // 获取完位置后立即停止定位
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    public static MapFragment newInstance() {
        Bundle bundle = new Bundle();
        MapFragment fragment = new MapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        recyclerView = findView(R.id.zry_map);
        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) {
                    // When an adapter exists, refresh first calls adapter.d(), then restarts from
                    // page 1.
                    adapter.d();
                }
                pageNo = 1;
                loadPage(true);
            }

            @Override
            public void onLoadMore() {
                // Page count rounds up: totalCount 25 with pageSize 10 gives ceil(2.5) = 3. pageNo
                // is bumped before the check, so from page 3 it becomes 4, no request is sent and
                // the loading state just ends.
                int totalPage = (int) Math.ceil((double) totalCount / pageSize);
                pageNo += 1;
                if (pageNo <= totalPage) {
                    loadPage(false);
                } else {
                    recyclerView.setLoadComplete();
                }
            }
        });
        locationService = ((App) mActivity.getApplication()).helper;
        locationService.addLocationListener(locationListener);
        // The host activity's from extra picks the location option. 0, also the result when the
        // extra is missing, uses the default option; 1 re-applies the current one; any other value
        // leaves the option unchanged.
        int from = mActivity.getIntent().getIntExtra("from", 0);
        if (from == 0) {
            locationService.setLocationOption(locationService.getDefaultOption());
        } else if (from == 1) {
            locationService.setLocationOption(locationService.getLocationOption());
        }
        locationService.startLocation();
    }

    @Override
    public void onDestroy() {
        // The helper comes from the application object rather than this fragment, so the listener
        // is removed here before stopping.
        locationService.removeLocationListener(locationListener);
        locationService.stopLocation();
        super.onDestroy();
    }

    private void refreshIfLocated() {
        // Loads only once a fix has set latitude; before that, nothing is requested from here.
        if (!"".equals(latitude)) {
            loadPage(true);
        }
    }

    private void loadPage(final boolean isRefresh) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("pageNo", pageNo + "");
        maps.put("pageSize", pageSize + "");
        // Coordinates are sent only when known, so requests from refresh or load-more before a fix
        // omit them.
        if (!"".equals(latitude)) {
            maps.put("latitude", latitude);
        }
        if (!"".equals(longitude)) {
            maps.put("longitude", longitude);
        }

        HttpRequest.post("https://203.0.113.5:8443/jnga/appService/convenience/policemap/policeMap/wrapList",
                maps, new JsonCallback<Map>(Map.class) {
            @Override
            public void onSuccess(Response response, Map o) {
                // count arrives as a string and is parsed as an integer for onLoadMore's page
                // math.
                totalCount = Integer.parseInt(o.data.count);
                if (isRefresh) {
                    showPage(o, true);
                } else {
                    showPage(o, false);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (!isRefresh) {
                    // onLoadMore has already advanced pageNo, so a failed load-more rolls it back
                    // for the next try. A failed refresh keeps page 1.
                    pageNo--;
                }
                recyclerView.setLoadComplete();
            }
        });
    }

    private void showPage(Map bean, boolean isRefresh) {
        if (adapter == null) {
            adapter = new MapAdapter(mActivity);
            recyclerView.setAdapter(adapter);
        }

        // Refresh hands the page to adapter.b and other loads to adapter.a. Both paths end the
        // recycler's loading state.
        if (isRefresh) {
            adapter.b(bean.data.list);
            recyclerView.setLoadComplete();
        } else {
            adapter.a(bean.data.list);
            recyclerView.setLoadComplete();
        }
    }
}

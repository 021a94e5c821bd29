// Stand-in for Baidu's BaiduMap: keeps the centre and markers; the MapView lists them as text.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    final List<MarkerOptions> markers = new ArrayList<>();
    LatLng center;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
    }

    public void addOverlay(OverlayOptions options) {
        // Only MarkerOptions fit here; any other overlay throws ClassCastException.
        markers.add((MarkerOptions) options);
        view.refresh();
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        view.refresh();
    }
}

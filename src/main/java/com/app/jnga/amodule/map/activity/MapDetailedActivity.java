/*
 * Shows one point on a Baidu map. initMap reads latitude and longitude as string extras from the
 * starting intent, parses them, places a marker there and centres the map on it. onDestroy hands
 * the end of the lifecycle to the MapView.
 */
package com.app.jnga.amodule.map.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

public class MapDetailedActivity extends BaseBackActivity {


    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detailed);
        setTitle("地图定位");
        initMap();
    }

    public void initMap() {
        Intent intent = getIntent();
        // Both extras must be present and numeric: Float.parseFloat throws NullPointerException
        // for a missing extra and NumberFormatException for malformed text, ending onCreate.
        String latitude = intent.getStringExtra("latitude");
        String longitude = intent.getStringExtra("longitude");
        mapView = (MapView) findView(R.id.map_view);
        BaiduMap mBaiduMap = mapView.getMap();
        //设置地图显示类型
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        BitmapDescriptor bitmapD = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        LatLng point = new LatLng(Float.parseFloat(latitude), Float.parseFloat(longitude));
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmapD)
                .zIndex(5)
                .animateType(MarkerOptions.MarkerAnimateType.drop);
        mBaiduMap.addOverlay(new MarkerOptions().position(point).icon(bitmapD));
        //设置地图缩放等级
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(point, Float.parseFloat("18"));
        mBaiduMap.setMapStatus(msu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy(),实现地图生命周期管理
        mapView.onDestroy();
    }

}

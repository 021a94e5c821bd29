// Stand-in for Baidu's MapView: a FrameLayout holding a BaiduMap; shows the centre and markers as text.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final TextView label;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    void refresh() {
        StringBuilder text = new StringBuilder();
        if (map.center != null) {
            text.append("地图中心 ").append(map.center);
        }
        for (MarkerOptions marker : map.markers) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append("标记 ").append(marker.position);
        }
        label.setText(text);
    }

    /**
     * Empty here, unlike Baidu's MapView, whose onDestroy releases the map it holds.
     */
    public void onDestroy() {
    }
}

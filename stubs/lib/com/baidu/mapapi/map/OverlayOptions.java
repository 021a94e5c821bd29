// Stand-in for Baidu's OverlayOptions: options of something drawn on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}

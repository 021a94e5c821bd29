// Stand-in for Baidu's BitmapDescriptor: a marker icon (not drawn).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}

// Stand-in for Baidu's Overlay: something added to the map (keeps its options).
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}

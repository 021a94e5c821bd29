/*
 * Holds the two lists from the business-guide asset: banner images and guide tiles.
 */
package com.app.jnga.http.entity;

import com.app.jnga.entity.ActGuideItem;
import com.app.jnga.entity.BannerItem;

import java.util.ArrayList;

/**
 * Asset demo_data/actguide_item.txt: {banners, operate_items}.
 */
public class ActGuideReply {
    public ArrayList<BannerItem>   banners;
    public ArrayList<ActGuideItem> operate_items;
}

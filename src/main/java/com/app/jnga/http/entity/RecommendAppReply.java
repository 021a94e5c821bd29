/*
 * Holds the two lists of that asset, banner items and recommended app items, which are read as
 * separate fields.
 */
package com.app.jnga.http.entity;

import com.app.jnga.entity.BannerItem;
import com.app.jnga.entity.RecommendAppItem;

import java.util.ArrayList;

/**
 * Asset demo_data/recommend_app.txt: {banners, app_items}.
 */
public class RecommendAppReply {
    public ArrayList<BannerItem>       banners;
    public ArrayList<RecommendAppItem> app_items;
}

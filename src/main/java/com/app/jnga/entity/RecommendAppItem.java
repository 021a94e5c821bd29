package com.app.jnga.entity;

/**
 * One recommended app / site tile (asset recommend_app.txt).
 */
public class RecommendAppItem {
    /**
     * The field names match the recommend_app asset keys, so they must change together.
     */
    public String id;
    public String app_name;
    public String img_url;
}

package com.app.jnga.entity;

/**
 * One banner image.
 */
public class BannerItem {
    /**
     * The field names follow the asset's JSON keys, so renaming one breaks reading that value.
     */
    public String id;
    public String img_url;
}

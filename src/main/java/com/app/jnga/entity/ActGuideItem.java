package com.app.jnga.entity;

/**
 * One business-guide tile (asset actguide_item.txt).
 */
public class ActGuideItem {
    /**
     * The field names follow the asset's JSON keys, so renaming one breaks reading that value.
     */
    public String id;
    public String operate_name;
    public String img_url;
}

package com.app.jnga.entity;

/**
 * One query menu entry (asset query_item.txt).
 */
public class QueryItem {
    /**
     * The field names follow the asset's JSON keys, so renaming one breaks reading that value.
     */
    public String id;
    public String operate_name;
    public String img_url;
    public String url;
}

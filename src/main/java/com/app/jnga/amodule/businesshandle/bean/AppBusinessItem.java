package com.app.jnga.amodule.businesshandle.bean;

/**
 * One row of the business list: type 1 = section header, 2 = tile.
 */
public class AppBusinessItem {
    public String id;
    public String name;
    public String img_url;
    public int    type;
}

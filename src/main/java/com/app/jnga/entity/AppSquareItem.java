package com.app.jnga.entity;

/**
 * One row of the app square list: type 1 = section header, 2 = tile.
 */
public class AppSquareItem {
    public String id;
    public String name;
    public String img_url;
    public String url;
    public String jump_address;
    /**
     * This is 1 for a section header and 2 for a tile, and 0 if never set.
     */
    public int    type;
}

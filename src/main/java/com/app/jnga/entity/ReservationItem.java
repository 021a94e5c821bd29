package com.app.jnga.entity;

/**
 * One booking menu entry (asset reservation_item.txt).
 */
public class ReservationItem {
    /**
     * The field names match the reservation_item asset keys, so they must change together.
     */
    public String id;
    public String name;
    public String img_url;
}

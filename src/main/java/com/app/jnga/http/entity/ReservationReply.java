package com.app.jnga.http.entity;

import com.app.jnga.entity.ReservationItem;

import java.util.ArrayList;

/**
 * Asset demo_data/reservation_item.txt: {datas [{id, name, img_url}]}.
 */
public class ReservationReply {
    /**
     * Asset data, so it has no code or message fields.
     */
    public ArrayList<ReservationItem> datas;
}

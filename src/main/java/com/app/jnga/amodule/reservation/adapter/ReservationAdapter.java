/*
 * Binds each reservation item to one row layout used for every position. The row's key shows the
 * item's name, and its image is set from img_url.
 */
package com.app.jnga.amodule.reservation.adapter;

import com.app.jnga.R;
import com.app.jnga.entity.ReservationItem;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.b_2;

public class ReservationAdapter extends b_2<ReservationItem> {

    @Override
    public int e(int position) {
        return R.layout.item_reservation;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int data_id, ReservationItem item) {
        ZKeyValueView kv = (ZKeyValueView) b(holder, R.id.zky_value);
        kv.setKeyText(item.name);
        kv.setKeyImage(item.img_url);
    }

}

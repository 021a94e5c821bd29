/*
 * Binds each window-alert record into a move_info_items row, showing its plate, creation time and
 * address.
 */
package com.app.jnga.amodule.remindcarwindow.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.remindcarwindow.bean.RemindCarWindowCloseInfo;
import com.zcolin.gui.zrecyclerview.b_2;

public class RemindCarWindowCloseAdapter extends b_2<RemindCarWindowCloseInfo.RemindCarWindowCloseBean> {

    @Override
    public void a(b_2.a_2 helper, final int position, int viewType, RemindCarWindowCloseInfo.RemindCarWindowCloseBean item) {
        TextView plate_txt = b(helper, R.id.car_number_tv);
        TextView time_txt = b(helper, R.id.time_tv);
        TextView address_txt = b(helper, R.id.addr_tv);
        // The plate is shown with a fixed label and 鲁 prefix, e.g. cphm A12345 appears as
        // 车牌号：鲁A12345.
        plate_txt.setText("车牌号：鲁"+item.cphm);
        time_txt.setText(item.createTime);
        address_txt.setText(item.address);
    }

    @Override
    public int e(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.move_info_items;
    }
}

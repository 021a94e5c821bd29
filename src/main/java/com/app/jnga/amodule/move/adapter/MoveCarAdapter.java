/*
 * Binds each list entry into a move_info_items row: the plate number after a fixed label and
 * one-character prefix, then the creation time and the address, all as received. Every view type
 * uses that one layout.
 */
package com.app.jnga.amodule.move.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.move.bean.MoveCarInfo;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;

public class MoveCarAdapter extends RecyclerAdapter<MoveCarInfo.MoveBean> {
    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, MoveCarInfo.MoveBean bean) {
        TextView carNumberTv = (TextView) getView(holder, R.id.car_number_tv);
        TextView timeTv = (TextView) getView(holder, R.id.time_tv);
        TextView addrTv = (TextView) getView(holder, R.id.addr_tv);

        carNumberTv.setText("车牌号：鲁"+bean.cphm);
        timeTv.setText(bean.createTime);
        addrTv.setText(bean.address);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.move_info_items;
    }


}

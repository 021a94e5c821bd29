/*
 * Binds each PlaceDetails.Data item into an item_place_details row, copying its address, tel and
 * name into three TextViews.
 */
package com.app.jnga.amodule.query.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.PlaceDetails;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;

public class PlaceDetailsAdapter extends RecyclerAdapter<PlaceDetails.Data> {

    @Override
    public void onBindItem(RecyclerViewHolder holder, int parentPosition, int position, PlaceDetails.Data data) {
        TextView address = getView(holder, R.id.txt_address);
        TextView tel = getView(holder, R.id.txt_tel);
        TextView name = getView(holder, R.id.txt_name);

        // Values are shown as given; a null field leaves that TextView empty.
        address.setText(data.address);
        tel.setText(data.tel);
        name.setText(data.name);
    }

    @Override
    public int getItemLayoutId(int parentPosition) {
        return R.layout.item_place_details;
    }
}

/*
 * Binds each Traffic.Data item into an item_traffic row: title, createTime and content go into the
 * txt_name, txt_time and txt_content TextViews.
 */
package com.app.jnga.amodule.query.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.Traffic;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;

public class TrafficAdapter extends RecyclerAdapter<Traffic.Data> {
    @Override
    public void onBindItem(RecyclerViewHolder holder, int parentPosition, int position, Traffic.Data data) {
        TextView name = getView(holder, R.id.txt_name);
        TextView time = getView(holder, R.id.txt_time);
        TextView content = getView(holder, R.id.txt_content);

        // The title field fills the view with id txt_name; no view has a title id.
        name.setText(data.title);
        time.setText(data.createTime);
        content.setText(data.content);
    }

    @Override
    public int getItemLayoutId(int parentPosition) {
        return R.layout.item_traffic;
    }
}

/*
 * Binds each Business item to one item_business row, writing its title, applicant, type and time
 * into four text views.
 */
package com.app.jnga.amodule.business.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.business.bean.Business;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;

/**
 * 我的业务列表适配器
 */
public class BusinessListAdapter extends RecyclerAdapter<Business> {

    @Override
    public void bindData(RecyclerViewHolder viewHolder, int position, int itemType, Business data) {
        TextView txt_title = getView(viewHolder, R.id.txt_title);
        TextView txt_name = getView(viewHolder, R.id.txt_name);
        TextView txt_type = getView(viewHolder, R.id.txt_type);
        TextView txt_time = getView(viewHolder, R.id.txt_time);

        txt_title.setText(data.titel);
        // Applicant, type and time get fixed Chinese label prefixes before their values, while the
        // title is shown as is.
        txt_name.setText("申请人:" + data.name);
        txt_type.setText("业务类型:" + data.type);
        txt_time.setText("申请时间" + data.time);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_business;
    }
}

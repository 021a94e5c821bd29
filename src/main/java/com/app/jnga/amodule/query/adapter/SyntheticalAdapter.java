/*
 * Binds each QueryItem into an item_synthetical row, with operate_name as the key text and img_url
 * as the key image of a single ZKeyValueView.
 */
package com.app.jnga.amodule.query.adapter;

import com.app.jnga.R;
import com.app.jnga.entity.QueryItem;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;

public class SyntheticalAdapter extends RecyclerAdapter<QueryItem> {

    @Override
    public void onBindItem(RecyclerViewHolder holder, int parentPosition, int position, QueryItem data) {
        ZKeyValueView zky = getView(holder, R.id.zky_value);
        zky.setKeyText(data.operate_name);
        zky.setKeyImage(data.img_url);
    }

    @Override
    public int getItemLayoutId(int parentPosition) {
        return R.layout.item_synthetical;
    }
}

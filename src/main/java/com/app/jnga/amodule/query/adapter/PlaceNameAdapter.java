/*
 * Same binding as PlaceListAdapter but with the item_place row layout: each string becomes the key
 * text of the zky_place view.
 */
package com.app.jnga.amodule.query.adapter;

import com.app.jnga.R;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;

public class PlaceNameAdapter extends RecyclerAdapter<String> {

    @Override
    public void onBindItem(RecyclerViewHolder holder, int parentPosition, int position, String data) {
        ZKeyValueView zKeyValueView = getView(holder, R.id.zky_place);
        zKeyValueView.setKeyText(data);
    }

    @Override
    public int getItemLayoutId(int parentPosition) {
        return R.layout.item_place;
    }
}

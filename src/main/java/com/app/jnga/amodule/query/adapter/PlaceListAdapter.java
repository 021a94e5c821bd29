/*
 * Shows each string as the key text of the zky_place ZKeyValueView in an item_place_list row; the
 * string is the only data bound per row.
 */
package com.app.jnga.amodule.query.adapter;

import com.app.jnga.R;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;

public class PlaceListAdapter extends RecyclerAdapter<String> {

    @Override
    public void onBindItem(RecyclerViewHolder holder, int parentPosition, int position, String data) {
        ZKeyValueView zKeyValueView = getView(holder, R.id.zky_place);
        zKeyValueView.setKeyText(data);
    }


    @Override
    public int getItemLayoutId(int parentPosition) {
        return R.layout.item_place_list;
    }
}

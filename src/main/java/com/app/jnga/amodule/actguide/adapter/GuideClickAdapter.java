/*
 * Binds each Business.Data to an item_guide_click row that shows only its name, using the same
 * layout for every view type.
 */
package com.app.jnga.amodule.actguide.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.Business;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;

public class GuideClickAdapter extends RecyclerAdapter<Business.Data> {

    @Override
    public void bindItem(RecyclerViewHolder holder, int pos, int viewType, Business.Data data) {
        TextView txt = (TextView) findView(holder, R.id.txt_guide_click);
        txt.setText(data.name);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_guide_click;
    }
}

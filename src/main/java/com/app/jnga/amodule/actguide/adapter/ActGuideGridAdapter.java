/*
 * Binds each Business.Data to an item_grid cell, showing its name as text and loading its imgUrl
 * into the image view through the frame's image loader.
 */
package com.app.jnga.amodule.actguide.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.Business;
import com.zcolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.gui.zrecyclerview.RecyclerAdapter;

public class ActGuideGridAdapter extends RecyclerAdapter<Business.Data> {

    @Override
    public void bindItem(RecyclerViewHolder holder, int pos, int viewType, Business.Data data) {
        ImageView img = (ImageView) findView(holder, R.id.image_view);
        TextView txt = (TextView) findView(holder, R.id.txt_view);
        txt.setText(data.name);
        // Uses the item view's context, so the adapter keeps no context of its own.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.imgUrl, img);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_grid;
    }
}

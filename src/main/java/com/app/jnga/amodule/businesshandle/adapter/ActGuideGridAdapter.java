/*
 * Grid adapter for guide entries: each item binds operate_name into txt_view and loads img_url
 * into image_view, passing R.drawable.ic_launcher to the image loader. e returns item_grid for
 * every view type.
 */
package com.app.jnga.amodule.businesshandle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.entity.ActGuideItem;
import com.zcolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.gui.zrecyclerview.b_2;

public class ActGuideGridAdapter extends b_2<ActGuideItem> {



    @Override
    public void a(b_2.a_2 holder, int position, int type, ActGuideItem item) {
        ImageView imageView = b(holder, R.id.image_view);
        TextView txtView = b(holder, R.id.txt_view);
        txtView.setText(item.operate_name);
        ImageLoaderUtils.displayImage(holder.a.getContext(), item.img_url, imageView, R.drawable.ic_launcher);
    }

    @Override
    public int e(int viewType) {
        return R.layout.item_grid;
    }
}

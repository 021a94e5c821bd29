/*
 * Binds each recommended-app item into the item_grid layout, using that one layout for every type.
 * It sets the app name as the label and loads img_url into the image view through
 * ImageLoaderUtils, with a context taken from holder.a.
 */
package com.app.jnga.amodule.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.entity.RecommendAppItem;
import com.zcolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.gui.zrecyclerview.b_2;

/**
 * 类描述：为你推荐列表Adapter
 */
public class RecommendAppAdapter extends b_2<RecommendAppItem> {
    @Override
    public int e(int type) {
        return R.layout.item_grid;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int type, RecommendAppItem recommendAppItem) {
        ImageView image_view = b(holder, R.id.image_view);
        TextView txt_view = b(holder, R.id.txt_view);
        txt_view.setText(recommendAppItem.app_name);
        ImageLoaderUtils.displayImage(holder.a.getContext(), recommendAppItem.img_url, image_view);
    }
}

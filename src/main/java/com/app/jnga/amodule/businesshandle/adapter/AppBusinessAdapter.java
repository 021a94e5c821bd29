/*
 * Adapter for the flattened list built in BusinessDetailedActivity, where type 1 items are
 * headings and type 2 items are entries.
 */
package com.app.jnga.amodule.businesshandle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.businesshandle.bean.AppBusinessItem;
import com.zcolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.gui.zrecyclerview.b_2;

public class AppBusinessAdapter extends b_2<AppBusinessItem> {


    /**
     * Item type 1 maps to view type 1; every other value, including 0, maps to 2, so such items
     * get the image layout.
     */
    @Override
    public int a(int position) {
        AppBusinessItem item = f(position);
        if (item.type==1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void a(b_2.a_2 holder, int position, int viewtype, AppBusinessItem item) {
        // View type 2 loads img_url into image_url and sets the name; headings only set txt_tit.
        if (viewtype == 2) {
            ImageView imageUrl = b(holder, R.id.image_url);
            TextView txtName = b(holder, R.id.txt_name);
            ImageLoaderUtils.displayImage(holder.a.getContext(), item.img_url, imageUrl);
            txtName.setText(item.name);
        } else {
            TextView textView = b(holder, R.id.txt_tit);
            textView.setText(item.name);
        }
    }

    @Override
    public int e(int viewType) {
        if (viewType == 1) {
            return R.layout.item_square_main;
        }
        return R.layout.item_square_grid;
    }

    @Override
    public int e(int viewType, int position) {
        // The result depends only on position: 0 at position 1 and 1 everywhere else; viewType is
        // not read.
        if (position == 1) {
            return 0;
        } else {
            return 1;
        }
    }
}

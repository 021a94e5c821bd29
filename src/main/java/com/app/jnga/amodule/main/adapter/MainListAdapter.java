/*
 * Renders the home function list with two row kinds. An item whose type is 1 gets view type 1, the
 * item_square_main layout and only a title. Every other item gets view type 2 and the
 * item_square_grid layout, with an image loaded from img_url and its name. a(position) maps each
 * item to its view type, e(viewType) chooses the layout from it, and the bind method fills the
 * views that belong to that type, so all three must agree on the values 1 and 2.
 */
package com.app.jnga.amodule.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.main.bean.MainListItem;
import com.zcolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.gui.zrecyclerview.b_2;

/**
 * 类描述：首页功能列表
 */
public class MainListAdapter extends b_2<MainListItem> {
    @Override
    public int e(int viewType) {
        if (viewType == 1) {
            return R.layout.item_square_main;
        } else {
            return R.layout.item_square_grid;
        }
    }

    @Override
    public int a(int position) {
        if (f(position).type == 1) {
            return 1;
        }

        return 2;
    }

    @Override
    public int e(int index, int type) {
        if (type == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void a(b_2.a_2 holder, int position, int type, MainListItem mainListItem) {
        if (type == 2) {
            ImageView image_url = b(holder, R.id.image_url);
            TextView txt_name = b(holder, R.id.txt_name);
            ImageLoaderUtils.displayImage(holder.a.getContext(), mainListItem.img_url, image_url);
            txt_name.setText(mainListItem.name);
        } else {
            TextView txt_tit = b(holder, R.id.txt_tit);
            txt_tit.setText(mainListItem.name);
        }
    }
}

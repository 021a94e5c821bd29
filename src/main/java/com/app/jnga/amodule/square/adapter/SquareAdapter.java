/*
 * Turns the square's flat item list into rows. a(int) gives items of type 1 the value 1 and
 * everything else 2, and e(int) maps 1 to item_square_main and any other value to
 * item_square_grid. Binding with a value of 2 loads img_url into the image and sets the name;
 * otherwise it sets only the title text.
 */
package com.app.jnga.amodule.square.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.entity.AppSquareItem;
import com.zcolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.gui.zrecyclerview.b_2;

public class SquareAdapter extends b_2<AppSquareItem> {

    @Override
    public int a(int positon) {
        AppSquareItem appSquareItem = f(positon);
        if (appSquareItem.type == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public void a(b_2.a_2 holder, int pos, int isGrid, AppSquareItem appSquareItem) {

        if (isGrid == 2) {
            ImageView imageheard = b(holder, R.id.image_url);
            TextView textName = b(holder, R.id.txt_name);
            ImageLoaderUtils.displayImage(
                    holder.a.getContext(),
                    appSquareItem.img_url,
                    imageheard
            );
            textName.setText(appSquareItem.name);
        } else {
            TextView titName = b(holder, R.id.txt_tit);
            titName.setText(appSquareItem.name);
        }

    }

    @Override
    public int e(int viewType) {
        if (viewType == 1) {
            return R.layout.item_square_main;
        } else {
            return R.layout.item_square_grid;
        }
    }

    /**
     * Returns 0 for view type 1 and 1 for every other view type.
     */
    @Override
    public int e(int positon, int viewType) {
        if (viewType == 1) {
            return 0;
        } else {
            return 1;
        }
    }
}

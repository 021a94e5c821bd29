/*
 * Binds one missing-person record to an item_population_detailed row. Each text view gets a
 * labelled field, the sex code is turned into a label, and the photo is fetched from the server
 * host or replaced by the default icon.
 */
package com.app.jnga.amodule.population.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.Population;
import com.zcolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.frame.util.StringUtils;
import com.zcolin.gui.zrecyclerview.b_2;

public class PopulationAdapter extends b_2<Population.List> {
    /**
     * Kept for the image loader.
     */
    private Context context = null;

    public PopulationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int type, Population.List data) {
        TextView name = b(holder, R.id.txt_personal);
        TextView sex = b(holder, R.id.txt_sex);
        TextView height = b(holder, R.id.txt_height);
        TextView features = b(holder, R.id.txt_features);
        TextView clothes = b(holder, R.id.txt_clothes);
        TextView goods = b(holder, R.id.txt_goods);
        TextView address = b(holder, R.id.txt_address);
        TextView time = b(holder, R.id.txt_time);
        TextView phone = b(holder, R.id.txt_phone);
        ImageView ivPhoto = b(holder, R.id.user_id_iv);
        name.setText(data.strayMan);
        // Only "1" is shown as male; any other value, null included, is shown as female.
        if ("1".equals(data.sex)){
            sex.setText("性别:男");
        }else {
            sex.setText("性别:女");
        }
        height.setText("身高:"+data.height);
        features.setText("特征:"+data.characteristic);
        clothes.setText("衣着:"+data.dress);
        goods.setText("随身物品:"+data.personalEffects);
        address.setText("走失地点:"+data.lostPlace);
        time.setText("走失时间:"+data.lostTime);
        time.setText("走失时间:"+data.lostTime);
        phone.setText("警方电话:"+data.policeCall);

        if(!StringUtils.isEmpty(data.pic)){
            // The first character of pic is dropped before the host prefix is added, so
            // "/upload/a.jpg" becomes "upload/a.jpg" and joins the prefix's trailing slash only
            // once.
            String url= data.pic.substring(1);
            ImageLoaderUtils.displayImage(context,  "https://203.0.113.5:8443/"+ url, ivPhoto, R.drawable.icon_lose_people);
        }else {
            ivPhoto.setImageResource(R.drawable.icon_lose_people);
        }
    }

    @Override
    public int e(int viewType) {
        return R.layout.item_population_detailed;
    }
}

/*
 * Binds each Lose.List record from the lost-item details screen into the item_lose_details row,
 * using that one layout for every type. The bind method looks up six text views and fills them
 * from the record. Every field except the owner's name gets a Chinese label prefix.
 */
package com.app.jnga.amodule.lose.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.Lose;
import com.zcolin.gui.zrecyclerview.b_2;

/**
 * 类描述：失物招领，挂失详情适配器
 */
public class LoseItemAdapter extends b_2<Lose.List> {

    @Override
    public int e(int type) {
        return R.layout.item_lose_details;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int type, Lose.List ldd) {
        TextView txtPersonal = b(holder, R.id.txt_personal);
        TextView txtName = b(holder, R.id.txt_name);
        TextView txtAddress = b(holder, R.id.txt_address);
        TextView txtInformation = b(holder, R.id.txt_information);
        TextView txtTime = b(holder, R.id.txt_time);
        TextView txtPhone = b(holder, R.id.txt_phone);
        // Labelled fields are built by string concatenation, so a null field shows as the label
        // followed by "null".
        txtPersonal.setText(ldd.loser);
        txtName.setText("遗失物品名称:" + ldd.lostItemName);
        txtAddress.setText("物品遗失地点:" + ldd.lostItemAdress);
        txtInformation.setText("遗失物品详情:" + ldd.lostItemDetails);
        txtTime.setText("遗失时间:" + ldd.lostTime);
        txtPhone.setText("警方电话:" + ldd.policeCall);
    }
}

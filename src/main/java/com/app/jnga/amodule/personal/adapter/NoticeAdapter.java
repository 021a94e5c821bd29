/*
 * Binds MainNotice.List entries into item_notice_list rows showing each notice's title and
 * creation date.
 */
package com.app.jnga.amodule.personal.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.MainNotice;
import com.zcolin.gui.zrecyclerview.b_2;

public class NoticeAdapter extends b_2<MainNotice.List> {
    public NoticeAdapter() {
    }


    @Override
    public int e(int viewType) {
        return R.layout.item_notice_list;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int viewType, MainNotice.List bean) {
        TextView name = b(holder, R.id.txt_name);
        TextView time = b(holder, R.id.txt_time);

        // Both values are passed to setText directly, so a null title or date leaves that view
        // empty.
        name.setText(bean.title);
        time.setText(bean.createDate);
    }
}

/*
 * Binds each Business.Data entry of the query screen's list into item_search. Only its name is
 * set, as the key text of a ZKeyValueView; no value text is set.
 */
package com.app.jnga.amodule.main.adapter;

import com.app.jnga.R;
import com.app.jnga.http.entity.Business;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.b_2;

/**
 * 类描述：查询界面列表的Adapter
 */
public class SearchAdapter extends b_2<Business.Data> {
    @Override
    public int e(int type) {
        return R.layout.item_search;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int type, Business.Data data) {
        ZKeyValueView zky_view = b(holder, R.id.zky_view);
        zky_view.setKeyText(data.name);
    }
}

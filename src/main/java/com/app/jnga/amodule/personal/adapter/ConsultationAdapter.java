package com.app.jnga.amodule.personal.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.ComplainList;
import com.zcolin.gui.zrecyclerview.b_2;

/**
 * Binds one complaint or consultation record per row. The type code selects the title.
 */
public class ConsultationAdapter extends b_2<ComplainList.List> {
    public ConsultationAdapter() {
    }


    @Override
    public int e(int viewType) {
        return R.layout.item_consultation;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int viewType, ComplainList.List bean) {
        TextView title = b(holder, R.id.txt_title);
        TextView name = b(holder, R.id.txt_name);
        TextView startTime = b(holder, R.id.txt_starttime);
        TextView endTime = b(holder, R.id.txt_endtime);

        // Only type codes "1" to "6" have a title. Any other code clears the title view.
        if ("1".equals(bean.type)) {
            title.setText("我要举报");
        } else if ("2".equals(bean.type)) {
            title.setText("我要建议");
        } else if ("3".equals(bean.type)) {
            title.setText("我要投诉");
        } else if ("4".equals(bean.type)) {
            title.setText("我要咨询");
        } else if ("5".equals(bean.type)) {
            title.setText("我要信访");
        } else if ("6".equals(bean.type)) {
            title.setText("我要评警");
        } else {
            title.setText("");
        }
        name.setText("咨询人:" + bean.name);
        // With no reply time, the submit time goes into the end-time slot and the start-time view
        // is cleared. Otherwise both times are shown.
        if(bean.finishTime ==null || "".equals(bean.finishTime)){
            startTime.setText("");
            endTime.setText("咨询时间:"+bean.cjsj);
        }else{
            startTime.setText("咨询时间:"+bean.cjsj);
            endTime.setText("回复时间:"+bean.finishTime);
        }
    }
}

/*
 * Binds ResidenceConsultation.Data entries into item_residence_consultation rows showing the
 * labeled asker name, question time, reply time and topic.
 */
package com.app.jnga.amodule.personal.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.ResidenceConsultation;
import com.zcolin.gui.zrecyclerview.b_2;

public class ResidenceConsultationAdapter extends b_2<ResidenceConsultation.Data> {

    public ResidenceConsultationAdapter() {

    }


    @Override
    public int e(int viewType) {
        return R.layout.item_residence_consultation;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int viewType, ResidenceConsultation.Data bean) {
        TextView txtName = b(holder, R.id.txt_name);
        TextView txtStartTime = b(holder, R.id.txt_start_time);
        TextView txtEndTime = b(holder, R.id.txt_end_time);
        TextView txtTitle = b(holder, R.id.txt_title);


        txtName.setText("咨询人姓名: " + bean.faPersonN);
        txtStartTime.setText("咨询时间: " + bean.ftime);
        // The reply time is shown with its label even when absent, and concatenation then yields
        // "回复时间: null". ConsultationAdapter, by contrast, changes which views it fills when the
        // reply time is empty.
        txtEndTime.setText("回复时间: " + bean.ftimeR);
        txtTitle.setText("咨询主题: " + bean.ftitle);
    }
}

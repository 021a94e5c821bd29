/*
 * Binds MyAppointment.Data entries into item_my_appointment rows as four labeled lines: business,
 * date, time slot and handling state.
 */
package com.app.jnga.amodule.personal.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.MyAppointment;
import com.zcolin.gui.zrecyclerview.b_2;

public class MyAppointmentAdapter extends b_2<MyAppointment.Data> {

    public MyAppointmentAdapter() {

    }


    @Override
    public int e(int viewType) {
        return R.layout.item_my_appointment;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int viewType, MyAppointment.Data bean) {

        TextView txtName = b(holder, R.id.txt_name);
        TextView txtStartTime = b(holder, R.id.txt_start_time);
        TextView txtEndTime = b(holder, R.id.txt_end_time);
        TextView txtTitle = b(holder, R.id.txt_title);

        // Values are concatenated as they come, so a null field shows as its label followed by
        // "null". Unlike AppointmentAdapter's status codes, nothing is mapped here.
        txtName.setText("预约业务:  " + bean.fbusioness);
        txtStartTime.setText("预约日期:  " + bean.fdate);
        txtEndTime.setText("预约时间段:  " + bean.fperiod);
        txtTitle.setText("办理情况:  " + bean.fstate);
    }
}

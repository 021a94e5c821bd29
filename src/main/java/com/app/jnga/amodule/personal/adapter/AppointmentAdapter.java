/*
 * Binds each Appointment.List booking into an item_appointment row showing the police-station
 * name, a status label derived from the status code, the business type and the booking date. e
 * supplies the row layout and a fills one row from its bean. AppointmentActivity creates this
 * adapter with itself as the Activity.
 */
package com.app.jnga.amodule.personal.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.Appointment;
import com.zcolin.gui.zrecyclerview.b_2;

public class AppointmentAdapter extends b_2<Appointment.List> {
    private Activity activity;

    public AppointmentAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int e(int viewType) {
        return R.layout.item_appointment;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int viewType, Appointment.List bean) {
        TextView name = b(holder, R.id.txt_name);
        TextView start = b(holder, R.id.txt_start);
        TextView type = b(holder, R.id.txt_type);
        TextView time = b(holder, R.id.txt_time);

        name.setText(bean.depart.name);
        // Only codes "1" to "4" have a label. Any other code clears the status view.
        if("1".equals(bean.status)){
            start.setText("正在预约");
        }else if("2".equals(bean.status)){
            start.setText("处理中");
        }else if("3".equals(bean.status)){
            start.setText("处理完成");
        }else if("4".equals(bean.status)){
            start.setText("取消预约");
        }else{
            start.setText("");
        }
        type.setText(bean.businessType);
        // The row shows bookDate, while the detail screen shows createDate under the booking-time
        // label.
        time.setText("预约时间:"+bean.bookDate);
    }
}

/*
 * Fills each row of the item_drive_details layout from one Drive.Data record, copying five fields
 * into five TextViews.
 */
package com.app.jnga.amodule.drive.adapter;

import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.Drive;
import com.zcolin.gui.zrecyclerview.b_2;

public class DriveAdapter extends b_2<Drive.Data> {

    @Override
    public void a(b_2.a_2 holder, int position, int itemViewType, Drive.Data item) {

        // Each TextView comes from b, given the row holder and a view id from the row layout.
        TextView textAddress = b(holder,R.id.txt_address);
        TextView textDrive = b(holder,R.id.txt_drive);
        TextView textTime = b(holder,R.id.txt_time);
        TextView textPoints = b(holder,R.id.txt_points);
        TextView textFine = b(holder,R.id.txt_fine);

        // The values are shown as they come in the record, with no formatting.
        textAddress.setText(item.wfdz);
        textDrive.setText(item.wfxw);
        textTime.setText(item.wfsj);
        textPoints.setText(item.wfjfs);
        textFine.setText(item.fkje);
    }

    /**
     * Returns the same layout for every view type, so all rows look alike.
     */
    @Override
    public int e(int viewType) {
        return R.layout.item_drive_details;
    }
}

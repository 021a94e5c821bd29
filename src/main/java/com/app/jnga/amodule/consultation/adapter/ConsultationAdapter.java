/*
 * Binds consultation entries to rows of item_consultation_main. Each row shows the title and issue
 * date, and either loads the entry's image or hides the image view. That choice is set once in the
 * constructor.
 */
package com.app.jnga.amodule.consultation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.ConsultationList;
import com.zcolin.frame.imageloader.ImageLoaderUtils;
import com.zcolin.gui.zrecyclerview.b_2;

public class ConsultationAdapter extends b_2<ConsultationList.List> {

    /**
     * The constructor always overwrites this default, so one adapter either shows images on every
     * row or on none.
     */
    private boolean showImage = true;

    public ConsultationAdapter(boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public void a(b_2.a_2 viewHolder, int position, int viewType, ConsultationList.List data) {
        TextView titleView = (TextView) b(viewHolder, R.id.txt_title);
        TextView timeView = (TextView) b(viewHolder, R.id.txt_time);
        ImageView imageView = (ImageView) b(viewHolder, R.id.image_view);
        titleView.setText(data.title);
        timeView.setText(data.issueDate);
        // Both branches set visibility, so each bind leaves the image view in the state showImage
        // selects, whatever state it was in before.
        if (showImage) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(viewHolder.a.getContext(), data.image, imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int e(int viewType) {
        return R.layout.item_consultation_main;
    }
}

/*
 * Menu screen for household registration business, made of four ZKeyValueView rows. Each row opens
 * another activity with no extras. zky_business opens MyBusinessActivity, zky_appointment opens
 * MyTemporaryActivity, zky_consultation opens ResidenceConsultationActivity and zky_appointments
 * opens MyAppointmentActivity.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.gui.ZKeyValueView;

public class RegistrationActivity extends BaseBackActivity {
    private ZKeyValueView businessItem;
    private ZKeyValueView appointmentItem;
    private ZKeyValueView consultationItem;
    private ZKeyValueView appointmentsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        setTitle("户政业务");
        initViews();
    }

    public void initViews() {
           // Each view is cast to ZKeyValueView, so the layout must declare these ids with that
           // type.
           businessItem=(ZKeyValueView) findView(R.id.zky_business);
           appointmentItem=(ZKeyValueView) findView(R.id.zky_appointment);
           consultationItem=(ZKeyValueView) findView(R.id.zky_consultation);
           appointmentsItem=(ZKeyValueView) findView(R.id.zky_appointments);

           businessItem.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // No extras are passed. The three targets shown here read the card code, device
                   // id and token from preferences themselves.
                   IntentUtils.startActivity(mActivity, MyBusinessActivity.class);
               }
           });

           appointmentItem.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The row bound to zky_appointment opens MyTemporaryActivity, the
                   // stored-business web page.
                   IntentUtils.startActivity(mActivity, MyTemporaryActivity.class);
               }
           });

           consultationItem.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   IntentUtils.startActivity(mActivity, ResidenceConsultationActivity.class);
               }
           });

           appointmentsItem.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The row bound to zky_appointments opens MyAppointmentActivity.
                   IntentUtils.startActivity(mActivity, MyAppointmentActivity.class);
               }
           });
    }
}

/*
 * Static screen that only sets the activity_net_business_office layout and a fixed title; it loads
 * no data and has no handlers.
 */
package com.app.jnga.amodule.businesshandle.activity;

import android.os.Bundle;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;

public class NetBusinessOfficeActivity extends BaseBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_business_office);
        setTitle("网警");

    }
}

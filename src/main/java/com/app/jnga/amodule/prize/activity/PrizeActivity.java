/*
 * Shows a menu of two report types; each button opens its notice activity,
 * PrizeFirearmsTipActivity or IntelligenceTipActivity. This activity is never finished, so backing
 * out of either flow returns to the menu.
 */
package com.app.jnga.amodule.prize.activity;

import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.zcolin.frame.util.IntentUtils;

public class PrizeActivity extends BaseBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);
        setTitle(getString(R.string.zz_prize));

        findViewById(R.id.fire_zkey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(PrizeActivity.this, PrizeFirearmsTipActivity.class);
            }
        });

        findViewById(R.id.intelligence_zkey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(PrizeActivity.this, IntelligenceTipActivity.class);
            }
        });
    }
}

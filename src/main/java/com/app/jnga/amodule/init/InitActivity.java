/*
 * Splash screen that shows the init layout, then after a delay starts MainActivity and closes
 * itself.
 */
package com.app.jnga.amodule.init;

import android.os.Bundle;
import android.os.Handler;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseFrameActivity;
import com.app.jnga.amodule.main.activity.MainActivity;
import com.zcolin.frame.util.IntentUtils;

public class InitActivity extends BaseFrameActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_init);
		// splash screen: open the main screen after two seconds
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				IntentUtils.startActivity(activity, MainActivity.class);
				// Finishing after the start means pressing back in MainActivity does not return to
				// the splash.
				activity.finish();
			}
		}, 2000);
	}
}

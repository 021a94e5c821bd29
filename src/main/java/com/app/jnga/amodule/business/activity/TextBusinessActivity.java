/*
 * Menu of text-based business items, where each row opens its own detail screen. The move-car row
 * starts MoveCarInfoActivity and the car-window row starts RemindCarWindowCloseInfoActivity,
 * neither with extras.
 */
package com.app.jnga.amodule.business.activity;

import android.os.Bundle;
import android.view.View;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.move.activity.MoveCarInfoActivity;
import com.app.jnga.amodule.remindcarwindow.activity.RemindCarWindowCloseInfoActivity;
import com.zcolin.frame.util.IntentUtils;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.gui.ZKeyValueView;

/**
 * 文字业务类的界面
 */
public class TextBusinessActivity extends BaseBackActivity {
	private String token = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_business);
		setTitle("我的业务");
        // Reads the stored token string, getting an empty string when none is saved.
        token = PrefsUtils.getString("token", "token", "");
		// Must follow setContentView, because the rows are looked up in that layout.
		bindClickListeners();
	}

	private void bindClickListeners(){

		//挪车
		((ZKeyValueView) getView(R.id.move_car_view)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(activity, MoveCarInfoActivity.class);
			}
		});

		//提醒关闭车窗
		((ZKeyValueView) getView(R.id.alert_window_view)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtils.startActivity(activity, RemindCarWindowCloseInfoActivity.class);
			}
		});
	}
}

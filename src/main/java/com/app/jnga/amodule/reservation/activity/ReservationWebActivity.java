/*
 * Shows a booking web page in an AgentWebX5 view, choosing the URL and title from the "start"
 * intent extra, and forwards key and lifecycle events to that view.
 */
package com.app.jnga.amodule.reservation.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.just.agentwebX5.WebDefaultSettingsManager;
import com.tencent.smtt.sdk.WebView;

public class ReservationWebActivity extends BaseBackActivity {
	private AgentWebX5 agentWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businesser_web);
		initAgentWeb();
	}

	public void initAgentWeb() {
		String url = "http://www.sdcrj.com/";
		String start = getIntent().getStringExtra("start");
		// Calling equals on the literal keeps a missing extra from throwing; any value other than
		// "0" or "jdyy" keeps the default page and title.
		if ("0".equals(start)) {
			url = "http://exitentry-booking.example/jnshjts.php";
			setTitle("出入境预约");
		} else if ("jdyy".equals(start)) {
			url = "http://203.0.113.82/yc/login.html";
			setTitle("禁毒预约");
		} else {
			setTitle("出入境预约");
		}
		LinearLayout container = findViewById(R.id.view_web_container);
		// Both layout params of -1 are MATCH_PARENT, so the web view fills the container.
		agentWeb = AgentWebX5.with(this)//传入Activity
				.setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
				.useDefaultIndicator()//使用默认进度条
				.defaultProgressBarColor()//使用默认进度条颜色
				.interceptUnkownScheme()//拦截找不到相关页面的scheme
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户
				.setSecutityType(AgentWebX5.SecurityType.strict)
				.setWebView(new WebView(this))
				.setWebSettings(WebDefaultSettingsManager.getInstance())
				.createAgentWeb().ready()
				.go(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True means the web view took the key itself, so the activity does not handle it.
		if (agentWeb.handleKeyEvent(keyCode, event)) { //所有关于返回都加上
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		agentWeb.getWebLifeCycle().onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		agentWeb.getWebLifeCycle().onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, the reverse of onPause and onResume, which notify the web
		// view first.
		agentWeb.getWebLifeCycle().onDestroy();
	}
}

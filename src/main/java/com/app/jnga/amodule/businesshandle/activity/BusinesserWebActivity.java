/*
 * Shows the web page whose URL arrives in the "id" extra, inside AgentWebX5 in view_web_container.
 * The title starts fixed and is replaced from the page twice: when the chrome client reports a
 * title and again when a page finishes loading. Key and life-cycle events are forwarded to
 * agentWeb, so loadUrl must run in onCreate before any of them.
 */
package com.app.jnga.amodule.businesshandle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.just.agentwebX5.DefaultWebClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BusinesserWebActivity extends BaseBackActivity {
    private AgentWebX5 agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesser_web);
        setTitle("交管详情");
        loadUrl();
    }

    public void loadUrl() {
        // The "id" extra is taken as the full URL; a missing extra passes null to go.
        String stringExtra = getIntent().getStringExtra("id");
        LinearLayout        contentLayout = (LinearLayout)findViewById(R.id.view_web_container);
        agentWeb = AgentWebX5.with(this)//传入Activity or Fragment
                             .setAgentWebParent(contentLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                             .useDefaultIndicator()// 使用默认进度条
                             .defaultProgressBarColor() // 使用默认进度条颜色
                             .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                                 // Only a non-null title replaces the current one, so the fixed
                                 // title stays until the page reports its own.
                                 @Override
                                 public void onReceivedTitle(WebView view, String title) {
                                     if (title != null) {
                                         BusinesserWebActivity.this.setTitle(title);
                                     }
                                 }
                             })
                             .setWebViewClient(new WebViewClient() {
                                 // super.onPageFinished runs first; then the finished page's title
                                 // replaces the current one, while an empty or null title leaves
                                 // it unchanged.
                                 @Override
                                 public void onPageFinished(WebView view, String url) {
                                     super.onPageFinished(view, url);
                                     String title = view.getTitle();
                                     if (TextUtils.isEmpty(title)) {
                                         return;
                                     }
                                     BusinesserWebActivity.this.setTitle(title);
                                 }
                             })
                             .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                             .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用 ASK 任何情况都弹窗询问
                             .setSecutityType(AgentWebX5.SecurityType.strict) //严格模式
                             .setWebView(new WebView(this))
                             .createAgentWeb()
                             .ready()
                             .go(stringExtra);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that agentWeb consumes stop here; the others reach the activity's default handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
        // Destroy is forwarded after super.onDestroy, while pause and resume are forwarded before
        // their superclass calls.
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}

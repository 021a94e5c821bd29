/*
 * Shows one police-news article in an embedded web view. The id from the launching intent is
 * appended as a query parameter to a fixed page, which AgentWebX5 loads inside view_web_container.
 * Back-key presses go to the web layer first. Pause, resume and destroy are passed on to its
 * lifecycle, so the page follows the activity.
 */
package com.app.jnga.amodule.consultation.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.just.agentwebX5.WebDefaultSettingsManager;
import com.tencent.smtt.sdk.WebView;

public class ConsultationDetailsActivity extends BaseBackActivity {
    private AgentWebX5 agentWeb;
    private String pageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesser_web);
        setTitle("警务资讯");
        initViews();
    }

    public void initViews() {
        // A missing extra gives null, which string concatenation turns into the text "null" in the
        // page URL.
        pageId = getIntent().getStringExtra("id");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.view_web_container);
        agentWeb = AgentWebX5.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()  //设置进度条颜色
                .interceptUnkownScheme()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) //打开其他页面时，弹窗质询用户前往其他应用 AskOwner
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .setWebView(new WebView(this))
                .setWebSettings(WebDefaultSettingsManager.getInstance())
                .createAgentWeb()
                .ready()
                .go("https://203.0.113.20:8443/app/static/pm_html5/pm_html5.html?id=" + pageId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web layer reports that it handled the key, the activity stops there; otherwise
        // the default handling runs.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web lifecycle is paused and resumed before the super calls, but destroyed after
        // super.onDestroy.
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
        agentWeb.getWebLifeCycle().onDestroy();
    }
}

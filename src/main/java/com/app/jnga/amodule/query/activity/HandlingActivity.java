/*
 * Shows a web page in an AgentWebX5 browser built on the Tencent X5 WebView. The title and address
 * come from the "extra_title" and "extra_url" intent extras, and each one falls back to the
 * law-enforcement case query page when its extra is absent. After the layout is set, initAgentWeb
 * loads the resolved url. The back key and lifecycle events are then forwarded to mAgentWeb, which
 * must therefore be built in onCreate first.
 */
package com.app.jnga.amodule.query.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.just.agentwebX5.WebDefaultSettingsManager;

public class HandlingActivity extends BaseBackActivity {

    /**
     * Assigned only in initAgentWeb; the key and lifecycle overrides use it without a null check.
     */
    private AgentWebX5 mAgentWeb;
    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesser_web);

        title = getIntent().getStringExtra("extra_title");
        // Only a missing extra uses the default; an empty string is kept and shown as a blank
        // title.
        if (title == null) {
            title = "执法办案公开查询";
        }
        url = getIntent().getStringExtra("extra_url");
        // Same rule as the title: only null selects the default address, and an empty extra is
        // passed to go() unchanged.
        if (url == null) {
            url = "http://203.0.113.172:8081/ZFGK";
        }
        setTitle(title);
        initAgentWeb();
    }

    /**
     * 初始化AgentWeb
     */
    public void initAgentWeb() {
        LinearLayout linearLayout = findViewById(R.id.view_web_container);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Same browser setup as the entry-exit screen; only the loaded address differs.
        mAgentWeb = AgentWebX5.with(this)
                .setAgentWebParent(linearLayout, inputParams)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .interceptUnkownScheme()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .setWebView(new com.tencent.smtt.sdk.WebView(HandlingActivity.this))
                .setWebSettings(WebDefaultSettingsManager.getInstance())
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first, so Back walks page history before it can close the
        // activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity and resumed before it as well.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the activity's own destroy handling.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}

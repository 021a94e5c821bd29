/*
 * Shows the entry-exit document progress web page inside an AgentWebX5 browser built on the
 * Tencent X5 WebView. onCreate sets the layout that holds the web container and the title, then
 * calls initAgentWeb to build the browser and load the page. Back-key, pause, resume and destroy
 * events are all forwarded to the same mAgentWeb, so initAgentWeb has to finish in onCreate before
 * any of those callbacks run.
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

public class EntryWebActivity extends BaseBackActivity {
    /**
     * Assigned only in initAgentWeb; the key and lifecycle overrides use it without a null check.
     */
    private AgentWebX5 mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesser_web);
        setTitle("出入境证件办理进度查询");
        initAgentWeb();
    }

    /**
     * 初始化AgentWeb
     */
    public void initAgentWeb() {
        // The container comes from activity_businesser_web, so setContentView must already have
        // run.
        LinearLayout linearLayout = findViewById(R.id.view_web_container);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mAgentWeb = AgentWebX5.with(this)
                .setAgentWebParent(linearLayout, inputParams)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .interceptUnkownScheme()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .setWebView(new com.tencent.smtt.sdk.WebView(EntryWebActivity.this))
                .setWebSettings(WebDefaultSettingsManager.getInstance())
                .createAgentWeb()
                .ready()
                .go("http://www.icity24.cn/eea/apps/progress/index.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first, so Back can step through page history; only keys it
        // does not consume reach the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause handling.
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
        // The web view is torn down after the activity's destroy handling, as the last step.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}

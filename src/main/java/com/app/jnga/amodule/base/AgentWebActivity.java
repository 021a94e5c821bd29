/*
 * Shows a web page in an embedded X5 WebView run by AgentWebX5, loading the URL passed in the
 * "extra_url" intent extra. The toolbar title inherited from BaseBackActivity is replaced by the
 * page's title, and its back arrow closes the screen. Key presses and the pause, resume and
 * destroy callbacks are passed to the web layer so it can act on them.
 */
package com.app.jnga.amodule.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.ChromeClientCallbackManager;
import com.just.agentwebX5.DefaultWebClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgentWebActivity extends BaseBackActivity {
    private AgentWebX5 agentWeb;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);
        // If the extra is missing, url is null and that null is passed to go().
        url = getIntent().getStringExtra("extra_url");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.view_web_container);
        // This chain must run after setContentView, because the container is looked up in that
        // layout; -1 is MATCH_PARENT for both sides, so the web view fills the container.
        agentWeb = AgentWebX5.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        if (title != null) {
                            setTitle(title);
                        }
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Despite its name, url0 holds the page title. Setting it again after the
                        // load means the toolbar shows the finished page's title even if the
                        // earlier callback gave none.
                        String url0 = view.getTitle();
                        if (!TextUtils.isEmpty(url0)) {
                            setTitle(url0);
                        }
                    }
                })
                .interceptUnkownScheme()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .setWebView(new WebView(this))
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the web layer consumes the key, returning true skips the activity's own handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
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
        // The web layer is destroyed after the activity's own teardown, while on pause and resume
        // it goes first.
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}

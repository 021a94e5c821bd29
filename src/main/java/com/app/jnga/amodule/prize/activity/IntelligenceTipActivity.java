/*
 * Shows a bundled HTML notice page in an AgentWebX5 web view, with a next button that opens the
 * report form. The web view lives in a custom layout supplied by IntelligenceWebLayout, and the
 * activity forwards key events and its pause, resume and destroy callbacks to it. The button
 * finishes this activity right after starting the form, so backing out of the form skips the
 * notice.
 */
package com.app.jnga.amodule.prize.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.just.agentwebX5.IWebLayout;
import com.tencent.smtt.sdk.WebView;
import com.zcolin.frame.util.IntentUtils;

public class IntelligenceTipActivity extends BaseBackActivity {

    private AgentWebX5 agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);
        setTitle(getString(R.string.zz_wffzyzjb));

        LinearLayout webViewContainer = (LinearLayout) findViewById(R.id.view_web_container);
        // -1 is MATCH_PARENT for both width and height, so the web layout fills the container.
        agentWeb = AgentWebX5.with(this)//传入Activity or Fragment
                .setAgentWebParent(webViewContainer, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setSecutityType(AgentWebX5.SecurityType.strict) //严格模式
                .interceptUnkownScheme() //拦截找不到相关页面的Url
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用 AlertDialog
                .setWebLayout(new IntelligenceWebLayout())
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/weifa_desc.html");

        findViewById(R.id.view_prize_firearms_next_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(IntelligenceTipActivity.this, IntelligenceActivity.class);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the web view first; when it reports one as handled, the activity's
        // default handling is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause and resumed before onResume,
        // while on destroy super runs first and the web view is torn down after.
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

    /**
     * Gives AgentWebX5 a container and the WebView inside it; as an inner class it can use the
     * activity's getLayoutInflater. The layout is inflated without a parent, and the WebView is
     * looked up once in the constructor and returned as the same instance by getWeb.
     */
    private class IntelligenceWebLayout implements IWebLayout{
        private ViewGroup layout;
        private WebView webView;

        public IntelligenceWebLayout() {
            layout = (ViewGroup) getLayoutInflater().inflate(R.layout.view_prize_firearms_tip_web_layout, null);
            webView = (WebView) layout.findViewById(R.id.view_prize_web_view);
        }

        @NonNull
        @Override
        public ViewGroup getLayout() {
            return layout;
        }

        @Nullable
        @Override
        public WebView getWeb() {
            return webView;
        }
    }
}

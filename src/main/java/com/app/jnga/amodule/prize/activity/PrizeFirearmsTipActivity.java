/*
 * Shows a bundled HTML page in an AgentWebX5 view before the report form. onCreate builds the web
 * view into view_web_container through the inner WebLayout, and the next button opens
 * PrizeFirearmsActivity. Key presses and the pause, resume and destroy callbacks are forwarded to
 * agentWeb, which onCreate must have assigned first.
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

public class PrizeFirearmsTipActivity extends BaseBackActivity{
    private AgentWebX5 agentWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web);
        setTitle(getString(R.string.zz_sqsbyzjb));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.view_web_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Strict security, interception of unknown URL schemes and asking before opening other
        // apps are all set before createAgentWeb. The go call then loads the page from the app's
        // assets.
        agentWeb = AgentWebX5.with(this)//传入AgentWeb的父控件。
              .setAgentWebParent(linearLayout,params)
              .useDefaultIndicator()// 使用默认进度条
              .defaultProgressBarColor() // 使用默认进度条颜色
              .setSecutityType(AgentWebX5.SecurityType.strict)
              .interceptUnkownScheme()
              .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
              .setWebLayout(new WebLayout())//自定义WebLayout
              .createAgentWeb()//创建AgentWeb。
              .ready()
              .go("file:///android_asset/prize_firearms.html");

        findViewById(R.id.view_prize_firearms_next_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this page from the back stack, so leaving the form does not
                // return here.
                IntentUtils.startActivity(PrizeFirearmsTipActivity.this, PrizeFirearmsActivity.class);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets each key first, and only keys it does not handle reach the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else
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
        // The web view is torn down after the activity's own onDestroy has run.
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * Supplies the view tree that AgentWebX5 uses in place of its default; the WebView it returns
     * is view_prize_web_view inside the inflated layout.
     */
    private class WebLayout implements IWebLayout{

        private ViewGroup layout;
        private WebView webView;

        public WebLayout(){
            // Inflated with no parent; setAgentWebParent in onCreate supplies the container and
            // the match-parent params.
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

/*
 * Shows one of several fixed web pages in an embedded browser. The "start" extra picks both the
 * page and the screen title. The browser is built once in onCreate, and the key handler and the
 * lifecycle overrides all forward to agentWeb, so they depend on that build having run.
 */
package com.app.jnga.amodule.recommend.activity;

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

public class ImmigrationActivity extends BaseBackActivity {
    private AgentWebX5 agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesser_web);
        initAgentWeb();
    }

    public void initAgentWeb() {
        String start = getIntent().getStringExtra("start");
        // url stays null when "start" is missing or matches none of the listed values. go is then
        // called with null, and no title is set here.
        String url = null;
        if ("1".equals(start)) {
            url = "http://www.sdcrj.com/";
            setTitle("出入境管理");
        } else if ("6".equals(start)) {
            url = "http://www.jiga.gov.cn/";
            setTitle("民生警务");
        } else if ("9".equals(start)) {
            url = "http://jizwfw.sd.gov.cn/";
            setTitle("审批服务大厅");
        } else if ("11".equals(start)) {
            url = "http://jnms.jnnews.tv/";
            setTitle("网络问政");
        } else if ("12".equals(start)) {
            url = "http://video.sina.com.cn/z/jininggongan/index.shtml";
            setTitle("微博群");
        }
        // The container is cast to LinearLayout to match the LinearLayout.LayoutParams passed
        // below. In those params, -1 is MATCH_PARENT for both width and height.
        ViewGroup viewGroup = (LinearLayout) findViewById(R.id.view_web_container);
        agentWeb = AgentWebX5.with(this)
                .setAgentWebParent(viewGroup, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条颜色
                .interceptUnkownScheme() // 拦截找不到相关页面的scheme
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // 打开其他页面时，弹窗质询用户前往其他应用 AlertDialog ！
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .setWebView(new WebView(this))
                .setWebSettings(WebDefaultSettingsManager.getInstance())
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the browser reports the key as handled, it is consumed here. Otherwise the normal
        // handling applies, such as closing the screen on Back.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity, and onResume likewise resumes it before the
        // activity itself.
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
        // Here the order is reversed: the activity is destroyed first and the web view after it.
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}

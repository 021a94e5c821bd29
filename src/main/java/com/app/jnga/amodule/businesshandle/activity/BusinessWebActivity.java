/*
 * Hosts one web page inside AgentWebX5, chosen by the "start" extra. onCreate sets the layout and
 * calls loadUrl, which maps the start code to a URL and title, then builds the web view in
 * view_web_container and loads the page. Key events and the pause, resume and destroy callbacks
 * are forwarded to agentWeb, so loadUrl must have run before any of them.
 */
package com.app.jnga.amodule.businesshandle.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.utils.SystemUtils;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.just.agentwebX5.WebDefaultSettingsManager;
import com.tencent.smtt.sdk.WebView;
import com.zcolin.frame.util.PrefsUtils;

public class BusinessWebActivity extends BaseBackActivity {
    private AgentWebX5 agentWeb;
    private String startType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesser_web);
        loadUrl();
    }

    public void loadUrl() {
        // Codes "1" and "2" give the two cross-border pages, "3" the household page and "4" a
        // fourth page. Any other code, or a missing extra, leaves url null and the title unset,
        // and null is still passed to go.
        startType = getIntent().getStringExtra("start");
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.view_web_container);
        String url = null;
        if("1".equals(startType)){
            url = "http://crossborder.example/fjnshjts.php";
            setTitle("出入境");
        }else if("2".equals(startType)){
            url = "http://crossborder.example/gasqxz.php";
            setTitle("出入境");
        }else if ("3".equals(startType)){
            // The household URL carries three query values, joined as they are: code_id and token
            // from preferences, each "" when absent, and the device id from SystemUtils.
            url = "https://household.example/api/business/Index?fcard="+PrefsUtils.getString("code_id","code_id","")+"&uuid="+ SystemUtils.getPhoneDeviceId(mActivity)+"&token="+ PrefsUtils.getString("token","token","");
            setTitle("户政");
        }else if ("4".equals(startType)){
            url = "http://www.beian.gov.cn";
            setTitle("网警");
        }
        agentWeb = AgentWebX5.with(this)//传入Activity or Fragment
                             .setAgentWebParent(contentLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                             .useDefaultIndicator()// 使用默认进度条
                             .defaultProgressBarColor() // 使用默认进度条颜色

                             .interceptUnkownScheme() //拦截找不到相关页面的Scheme
                             .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用 ASK 任何情况都弹窗询问
                             .setSecutityType(AgentWebX5.SecurityType.strict) //严格模式
                             .setWebView(new WebView(this))
                             .setWebSettings(WebDefaultSettingsManager.getInstance())
                             .createAgentWeb()
                             .ready()
                             .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that agentWeb consumes stop here; the rest fall back to the activity's default
        // handling.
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
        // The web life cycle is destroyed after the superclass, while pause and resume are
        // forwarded to it before their superclass calls.
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}

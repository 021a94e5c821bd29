/*
 * Shows the user's temporarily stored business in an X5 WebView that is built and loaded once in
 * initWeb. The builder chain creates the web instance, and ready() and go() load a page whose
 * query carries the stored card code, device id and token. Unlike the business list, no status or
 * id parameter is sent. The returned instance is kept in mAgentWeb, which receives the key presses
 * and the pause, resume and destroy calls.
 */
package com.app.jnga.amodule.personal.activity;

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

public class MyTemporaryActivity extends BaseBackActivity {
    private AgentWebX5 mAgentWeb;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesser_web);
        setTitle("暂存业务");
        initWeb();
    }

    public void initWeb() {

        LinearLayout ll_container = (LinearLayout) findViewById(R.id.view_web_container);
        // -1 is MATCH_PARENT for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        // go is called inside the chain, so mAgentWeb is assigned before onCreate returns and
        // before any lifecycle or key method can run.
        mAgentWeb = AgentWebX5.with(this)
                .setAgentWebParent(ll_container, layoutParams)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .interceptUnkownScheme()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .setWebView(new WebView(this))
                .setWebSettings(WebDefaultSettingsManager.getInstance())//设置 IAgentWebSettings。
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go("http://portal.example/api/business/MyListt" + "?fcard="+ PrefsUtils.getString("code_id", "code_id", "")+"&uuid="+SystemUtils.getPhoneDeviceId(mActivity)+"&token="+PrefsUtils.getString("token", "token", ""));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web instance gets the key first; the activity handles it only when the web instance
        // returns false.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Web lifecycle calls are forwarded before super in pause and resume, and after super in
        // destroy.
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
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}

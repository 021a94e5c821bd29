/*
 * Shows the user's business list in an embedded X5 WebView, with two buttons that switch a status
 * value between "1" and "2". initViews builds the prepared web instance (preAgentWeb) once and
 * then simulates a click on the start button. That click goes through onClick, which marks the
 * button selected, sets status and loads the page. Each later click takes the same path and calls
 * preAgentWeb.go again with the new status. mAgentWeb holds the instance returned by the latest
 * go, and the key and lifecycle methods forward to it.
 */
package com.app.jnga.amodule.personal.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.utils.SystemUtils;
import com.just.agentwebX5.AgentWebX5;
import com.just.agentwebX5.DefaultWebClient;
import com.just.agentwebX5.WebDefaultSettingsManager;
import com.tencent.smtt.sdk.WebView;
import com.zcolin.frame.util.PrefsUtils;

public class MyBusinessActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * The button currently shown as selected (disabled); null until the first click.
     */
    private View selectedView;
    private Button btn_start;
    private Button btn_end;
    private AgentWebX5 mAgentWeb;
    private AgentWebX5.PreAgentWeb preAgentWeb;
    /**
     * Sent as the "id" query parameter: "1" after btn_start is clicked, "2" after btn_end.
     */
    private String status="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business);
        initViews();
    }

    public void initViews() {
        setTitle("我的业务");
        btn_start = (Button) findView(R.id.btn_start);
        btn_end = (Button) findView(R.id.btn_end);
        btn_start.setOnClickListener(this);
        btn_end.setOnClickListener(this);

        LinearLayout  ll_container = (LinearLayout)  findViewById(R.id.view_web_container);
        // -1 is MATCH_PARENT, so the web view fills the container in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
         preAgentWeb = AgentWebX5.with(this)
                .setAgentWebParent(ll_container, layoutParams)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .interceptUnkownScheme()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .setSecutityType(AgentWebX5.SecurityType.strict)
                .setWebView(new WebView(this))
                .setWebSettings(WebDefaultSettingsManager.getInstance())//设置 IAgentWebSettings。
                .createAgentWeb();//创建AgentWeb。

         // performClick runs onClick right away, and that is what first assigns mAgentWeb. It must
         // stay after preAgentWeb is created, because loadUrl calls preAgentWeb.go.
         btn_start.performClick();
    }

    private void loadUrl() {
        // The query string is built by plain concatenation of status, the stored card code, the
        // device id and the stored token, with the values inserted as they are.
        mAgentWeb = preAgentWeb.go("http://portal.example/api/business/MyList" + "?id=" + status +"&fcard="+PrefsUtils.getString("code_id", "code_id", "") + "&uuid=" +SystemUtils.getPhoneDeviceId(mActivity) + "&token="+PrefsUtils.getString("token", "token", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_start:
                wrapWithToolbar(v);
                status="1";
                loadUrl();
                break;
            case R.id.btn_end:
                wrapWithToolbar(v);
                status="2";
                loadUrl();
                break;
            default:
                break;
        }
    }

    /**
     * Example: start is selected and end is clicked. Start is re-enabled, end is disabled, and
     * selectedView becomes end. The id comparison keeps a button from re-enabling itself.
     */
    private void wrapWithToolbar(final View v) {
        if (selectedView != null) {
            if (selectedView.getId() != v.getId())
                selectedView.setEnabled(true);
        }
        v.setEnabled(false);
        selectedView = v;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is first offered to the web instance; only if that does not consume it
        // does the activity handle it.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Forwards pause to the web view before the activity's own pause.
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
        // The web view's destroy is forwarded after the activity's own onDestroy has run.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}

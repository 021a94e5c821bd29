// Stand-in for AgentWebX5: builds an X5 WebView into a parent layout, loads URLs, handles Back and the web view's lifecycle.
package com.just.agentwebX5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgentWebX5 {
    public enum SecurityType {
        strict
    }

    private final WebView webView;
    private final WebLifeCycle lifeCycle;

    private AgentWebX5(WebView webView) {
        this.webView = webView;
        this.lifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    /** The settings are always WebDefaultSettingsManager's, and links to other apps are always offered in a dialog. */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private WebViewClient webViewClient;
        private WebView webView;
        private IWebLayout webLayout;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Nothing is drawn here, unlike AgentWeb, whose default indicator is a progress bar along
         * the top of the web view; defaultProgressBarColor() below is ignored in the same way.
         */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder defaultProgressBarColor() {
            return this;
        }

        public AgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            this.titleCallback = callback;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /**
         * In AgentWeb this switches on the handling of unknown URL schemes; here it does nothing,
         * and AgentClient sends every link that is not http, https or file to the leave-page
         * dialog whether or not it is called.
         */
        public AgentBuilder interceptUnkownScheme() {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder setSecutityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setWebSettings(WebDefaultSettingsManager settings) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webLayout != null ? webLayout.getWeb() : webView;
            parent.addView(webLayout != null ? webLayout.getLayout() : view, layoutParams);
            WebDefaultSettingsManager.getInstance().toSetting(view);
            view.setWebViewClient(new AgentClient(activity, webViewClient));
            if (titleCallback != null) {
                view.setWebChromeClient(new android.webkit.WebChromeClient() {
                    @Override
                    public void onReceivedTitle(android.webkit.WebView v, String title) {
                        titleCallback.onReceivedTitle((WebView) v, title);
                    }
                });
            }
            return new PreAgentWeb(new AgentWebX5(view));
        }
    }

    public static class PreAgentWeb {
        private final AgentWebX5 agentWeb;

        PreAgentWeb(AgentWebX5 agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWebX5 go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    /** Asks before opening links to other apps (unknown schemes), then passes the page-finished event to the caller's client. */
    private static class AgentClient extends android.webkit.WebViewClient {
        private final Activity activity;
        private final WebViewClient delegate;

        AgentClient(Activity activity, WebViewClient delegate) {
            this.activity = activity;
            this.delegate = delegate;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            String lower = url.toLowerCase();
            if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")) {
                return false;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("您需要离开当前页面前往其他应用吗？")
                    .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // no app for this link: stay on the page
                            }
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return true;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (delegate != null) {
                delegate.onPageFinished((WebView) view, url);
            }
        }
    }
}

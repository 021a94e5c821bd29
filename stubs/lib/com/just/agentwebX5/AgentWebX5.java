// Stand-in for AgentWebX5: builds an X5 WebView into a parent layout, loads URLs, handles Back and the web view's lifecycle.
package com.just.agentwebX5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AgentWebX5 {
    public enum SecurityType {
        default_check, strict
    }

    private final Activity activity;
    private final WebView webView;
    private final WebLifeCycle lifeCycle;

    private AgentWebX5(Activity activity, WebView webView) {
        this.activity = activity;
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

    public WebView getWebView() {
        return webView;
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
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private WebViewClient webViewClient;
        private boolean interceptUnknownScheme;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private WebView webView;
        private WebDefaultSettingsManager settings;
        private IWebLayout webLayout;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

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

        public AgentBuilder interceptUnkownScheme() {
            this.interceptUnknownScheme = true;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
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
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webLayout != null ? webLayout.getWeb() : null;
            if (view == null) {
                view = webView != null ? webView : new WebView(activity);
            }
            ViewGroup shown = webLayout != null && webLayout.getLayout() != null ? webLayout.getLayout() : view;
            if (parent != null) {
                if (layoutParams != null) {
                    parent.addView(shown, layoutParams);
                } else {
                    parent.addView(shown);
                }
            }
            (settings != null ? settings : WebDefaultSettingsManager.getInstance()).toSetting(view);
            view.setWebViewClient(new AgentClient(activity, webViewClient, interceptUnknownScheme, openOtherPageWays));
            final ChromeClientCallbackManager.ReceivedTitleCallback callback = titleCallback;
            view.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView v, String title) {
                    if (callback != null) {
                        callback.onReceivedTitle(v, title);
                    }
                }
            });
            return new PreAgentWeb(new AgentWebX5(activity, view));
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

    /** Handles links to other apps (unknown schemes), then passes the page events to the caller's client. */
    private static class AgentClient extends WebViewClient {
        private final Activity activity;
        private final WebViewClient delegate;
        private final boolean intercept;
        private final DefaultWebClient.OpenOtherPageWays ways;

        AgentClient(Activity activity, WebViewClient delegate, boolean intercept, DefaultWebClient.OpenOtherPageWays ways) {
            this.activity = activity;
            this.delegate = delegate;
            this.intercept = intercept;
            this.ways = ways;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String lower = url == null ? "" : url.toLowerCase();
            if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")) {
                return delegate != null && delegate.shouldOverrideUrlLoading(view, url);
            }
            if (!intercept || ways == DefaultWebClient.OpenOtherPageWays.DISALLOW) {
                return true;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (ways == DefaultWebClient.OpenOtherPageWays.DERECT) {
                open(intent);
            } else {
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("您需要离开当前页面前往其他应用吗？")
                        .setPositiveButton("离开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                open(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
            return true;
        }

        private void open(Intent intent) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app for this link: stay on the page
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (delegate != null) {
                delegate.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (delegate != null) {
                delegate.onPageFinished(view, url);
            }
        }
    }
}

// Stand-in for AgentWeb's WebDefaultSettingsManager: applies the usual web settings (JavaScript, DOM storage, zoom).
package com.just.agentwebX5;

import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;

public class WebDefaultSettingsManager {
    public static WebDefaultSettingsManager getInstance() {
        return new WebDefaultSettingsManager();
    }

    public void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}

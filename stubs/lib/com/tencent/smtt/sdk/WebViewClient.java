// Stand-in for Tencent X5's WebViewClient: the page-finished callback (AgentWebX5 passes it on from the system client).
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }
}

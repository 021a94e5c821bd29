// Stand-in for Tencent X5's WebChromeClient: title and progress callbacks the X5 WebView calls.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}

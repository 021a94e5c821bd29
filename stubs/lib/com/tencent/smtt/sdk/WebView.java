// Stand-in for Tencent X5's WebView: a system WebView whose http(s) URLs go to the jnga.server host when that property is set.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.util.Map;

public class WebView extends android.webkit.WebView {
    private WebViewClient x5Client;
    private WebChromeClient x5ChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return x5Client != null && x5Client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (x5Client != null) {
                    x5Client.onPageStarted(WebView.this, url, favicon);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (x5Client != null) {
                    x5Client.onPageFinished(WebView.this, url);
                }
            }
        });
        super.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                if (x5ChromeClient != null) {
                    x5ChromeClient.onReceivedTitle(WebView.this, title);
                }
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                if (x5ChromeClient != null) {
                    x5ChromeClient.onProgressChanged(WebView.this, newProgress);
                }
            }
        });
    }

    public void setWebViewClient(WebViewClient client) {
        this.x5Client = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.x5ChromeClient = client;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(redirect(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(redirect(url), headers);
    }

    /** Replaces scheme, host and port of an http(s) URL with the jnga.server property when it is set. */
    static String redirect(String url) {
        String server = System.getProperty("jnga.server");
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        String lower = url.toLowerCase();
        int start;
        if (lower.startsWith("http://")) {
            start = 7;
        } else if (lower.startsWith("https://")) {
            start = 8;
        } else {
            return url;
        }
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(end);
    }
}

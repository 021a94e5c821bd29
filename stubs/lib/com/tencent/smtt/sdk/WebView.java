// Stand-in for Tencent X5's WebView: a system WebView whose http(s) URLs go to the jnga.server host when that property is set.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(com.zcolin.frame.http.HttpRequest.url(url));
    }
}

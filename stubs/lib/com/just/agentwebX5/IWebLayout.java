// Stand-in for AgentWeb's IWebLayout: a custom container layout and the X5 WebView inside it.
package com.just.agentwebX5;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWeb();
}

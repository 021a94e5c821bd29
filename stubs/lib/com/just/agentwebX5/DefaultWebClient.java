// Stand-in for AgentWeb's DefaultWebClient: only the way links to other apps are opened.
package com.just.agentwebX5;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}

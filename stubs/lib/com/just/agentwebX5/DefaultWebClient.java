// Stand-in for AgentWeb's DefaultWebClient: only the way links to other apps are opened (always asking, here).
package com.just.agentwebX5;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }
}

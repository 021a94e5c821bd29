package com.app.jnga.http.entity;

/**
 * Award report query: data {verificationCode, auditOption}.
 */
public class QueryExchange extends HttpBaseReplyBean {
    /**
     * One object, not a list; null when the reply omits data.
     */
    public Data data;

    public static class Data {
        public String verificationCode;
        public String auditOption;
    }
}

package com.app.jnga.http.entity;

/**
 * One notice: data {id, title, createDate, content}.
 */
public class NoticeDetailed extends HttpBaseReplyBean {
    /**
     * One object, not a list; null when the reply omits data.
     */
    public Data data;

    public static class Data {
        public String id;
        public String title;
        public String createDate;
        public String content;
    }
}

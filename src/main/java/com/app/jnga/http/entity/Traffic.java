package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Paged highway traffic info: data {count, list [{title, createTime, content}]}.
 */
public class Traffic extends HttpBaseReplyBean {
    /**
     * Here the page type is Page and the items are Data, unlike the List naming elsewhere.
     */
    public Page data;

    public static class Page {
        public String          count;
        public ArrayList<Data> list;
    }

    public static class Data {
        public String id;
        public String title;
        public String createTime;
        public String content;
    }
}

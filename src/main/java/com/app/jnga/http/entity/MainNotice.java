/*
 * Reply shape of a paged notice list: a count text and one page of entries, each with id, title,
 * content and createDate as texts.
 */
package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Paged notice list: data {count, list}.
 */
public class MainNotice extends HttpBaseReplyBean {
    public Data data;

    public static class Data {
        public String          count;
        public ArrayList<List> list;
    }

    public static class List {
        public String id;
        public String title;
        public String content;
        public String createDate;
    }
}

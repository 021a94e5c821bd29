/*
 * Reply of the paged complaint list: the total count as a string plus the records of the current
 * page.
 */
package com.app.jnga.http.entity;

/**
 * 我的投诉咨询列表：data 里是总数和当前页的记录
 */
public class ComplainList extends HttpBaseReplyBean {

    public Data data;

    public static class Data {
        public String count;
        /**
         * Fully qualified because the nested List class shadows java.util.List inside this file.
         */
        public java.util.List<List> list;
    }

    public static class List {
        public String id;
        public String type;
        public String name;
        public String title;
        public String content;
        public String cjsj;
        public String finishTime;
        public String answer;
    }
}

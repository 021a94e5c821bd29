package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Paged police messages of a type: data {count, list [{id, title, issueDate, image}]}.
 */
public class ConsultationList extends HttpBaseReplyBean {
    public Data data;

    public static class Data {
        /**
         * This is a string total of all messages of the type, so parse it before doing any page
         * arithmetic.
         */
        public String          count;
        public ArrayList<List> list;
    }

    public static class List {
        public String id;
        public String title;
        public String issueDate;
        public String image;
    }
}

package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Paged missing persons: data {count, list [{strayMan, sex, height, characteristic, dress,
 * personalEffects, lostPlace, lostTime, policeCall, pic}]}.
 */
public class Population extends HttpBaseReplyBean {
    public Data data;

    public static class Data {
        /**
         * The total arrives as a string; parse it before doing arithmetic.
         */
        public String          count;
        public ArrayList<List> list;
    }

    public static class List {
        public String id;
        public String strayMan;
        public String sex;
        public String height;
        public String characteristic;
        public String dress;
        public String personalEffects;
        public String lostPlace;
        public String lostTime;
        public String policeCall;
        /**
         * List is Population.List, not java.util.List; pic is kept as the reply sends it.
         */
        public String pic;
    }
}

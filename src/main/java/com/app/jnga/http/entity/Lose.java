package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Paged lost items: data {count, list [{loser, lostItemName, lostItemAdress, lostItemDetails, lostTime, policeCall}]}.
 */
public class Lose extends HttpBaseReplyBean {
    public Data data;

    public static class Data {
        /**
         * The total arrives as a string; parse it before using it as a number.
         */
        public String          count;
        /**
         * List here is Lose.List, not java.util.List.
         */
        public ArrayList<List> list;
    }

    public static class List {
        public String id;
        public String loser;
        public String lostItemName;
        public String lostItemAdress;
        public String lostItemDetails;
        public String lostTime;
        public String policeCall;
    }
}

package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Paged police station list: data {count, list [{id, name, address, tel, latitude, longitude}]}.
 */
public class Map extends HttpBaseReplyBean {
    public Data data;

    public static class Data {
        public String          count;
        /**
         * List is Map.List, and the class name Map hides java.util.Map here.
         */
        public ArrayList<List> list;
    }

    public static class List {
        public String id;
        public String name;
        public String address;
        public String tel;
        /**
         * Coordinates arrive as strings.
         */
        public String latitude;
        public String longitude;
    }
}

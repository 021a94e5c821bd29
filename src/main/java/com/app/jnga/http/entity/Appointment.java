package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Paged list of my bookings: data {count, pageNo, pageSize, list [{id, status, businessType,
 * bookDate, compName, createDate, depart {name}, user {name, phone, usercard}}]}.
 */
public class Appointment extends HttpBaseReplyBean {
    public Data data;

    public static class Data {
        /**
         * count, pageNo and pageSize arrive as strings and must be parsed before any arithmetic.
         */
        public String          count;
        public String          pageNo;
        public String          pageSize;
        public ArrayList<List> list;
    }

    /**
     * One booking; passed to the details screen as a Parcelable (written as its JSON text).
     */
    public static class List extends JsonParcel {
        public String id;
        public String status;
        public String businessType;
        public String bookDate;
        public String compName;
        public String createDate;
        public Depart depart;
        public User   user;

        /**
         * Android looks up a public static field named CREATOR on each Parcelable class. Because
         * the object is written as its JSON text, the nested Depart and User travel with it.
         */
        public static final Creator<List> CREATOR = creator(List.class);
    }

    public static class Depart {
        public String id;
        public String name;
    }

    public static class User {
        public String name;
        public String phone;
        public String usercard;
    }
}

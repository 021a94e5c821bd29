package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Dictionary entries of a type: data [{label, value}].
 */
public class ReservationDict extends HttpBaseReplyBean {
    public ArrayList<Data> data;

    public static class Data {
        /**
         * Each entry is a label and its value, both strings.
         */
        public String label;
        public String value;
    }
}

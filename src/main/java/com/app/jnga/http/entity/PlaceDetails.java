package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Office addresses and phones: data [{name, address, tel}].
 */
public class PlaceDetails extends HttpBaseReplyBean {
    /**
     * One entry per office; the phone number is kept as text.
     */
    public ArrayList<Data> data;

    public static class Data {
        public String name;
        public String address;
        public String tel;
    }
}

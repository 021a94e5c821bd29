/*
 * Reply shape of the booking page: a business_id plus three flat lists, compList, departList and
 * departtimeList, from which the booking screen builds its choices.
 */
package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Booking page data: data {business_id, compList [{id, name}], departList [{id, name, parent_id}],
 * departtimeList [{id, depart_id, start_time, end_time, ahead_schedule_days}]}.
 */
public class ReservationDetailed extends HttpBaseReplyBean {
    public Data data;

    public static class Data {
        public String                business_id;
        public ArrayList<Comp>       compList;
        public ArrayList<Depart>     departList;
        public ArrayList<DepartTime> departtimeList;
    }

    public static class Comp {
        public String id;
        public String name;
    }

    public static class Depart {
        public String id;
        public String name;
        public String parent_id;
    }

    /**
     * Every value here, times and day counts included, is kept as a String, so callers parse
     * start_time, end_time and ahead_schedule_days themselves and must handle texts that do not
     * parse.
     */
    public static class DepartTime {
        public String id;
        public String depart_id;
        public String start_time;
        public String end_time;
        public String ahead_schedule_days;
    }
}

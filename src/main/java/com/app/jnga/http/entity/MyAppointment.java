/*
 * Status/error reply carrying a list of entries, each holding id, fstation, fbusioness, fdate,
 * fperiod and fstate as texts; MyAppointmentDetails.Data extends this entry.
 */
package com.app.jnga.http.entity;

import java.util.List;

/**
 * 我的户政预约列表
 */
public class MyAppointment extends HttpBaseReply {
    public List<Data> data;

    public static class Data {
        public String id;
        public String fstation;
        public String fbusioness;
        public String fdate;
        public String fperiod;
        public String fstate;
    }
}

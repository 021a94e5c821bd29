package com.app.jnga.http.entity;

/**
 * /api/appoint/detail: {status, error, data {fstation, fbusioness, fdate, fperiod, fstate, ftimeR, fdetail}}.
 */
public class MyAppointmentDetails extends HttpBaseReply {
    public Data data;

    public static class Data {
        public String id;
        public String fstation;
        public String fbusioness;
        public String fdate;
        public String fperiod;
        public String fstate;
        public String ftimeR;
        public String fdetail;
    }
}

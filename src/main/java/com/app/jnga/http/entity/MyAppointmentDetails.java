package com.app.jnga.http.entity;

/**
 * /api/appoint/detail: {status, error, data {fstation, fbusioness, fdate, fperiod, fstate, ftimeR, fdetail}}.
 */
public class MyAppointmentDetails extends HttpBaseReply {
    public Data data;

    /**
     * Inherits id and the f-fields of MyAppointment.Data, adding two more.
     */
    public static class Data extends MyAppointment.Data {
        public String ftimeR;
        public String fdetail;
    }
}

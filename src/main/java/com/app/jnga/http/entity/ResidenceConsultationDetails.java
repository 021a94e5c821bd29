package com.app.jnga.http.entity;

/**
 * /api/convenience/detail: {status, error, data {fdName, ftitle, fdetail, ftime, frPersonN, frDetail, ftimeR}}.
 */
public class ResidenceConsultationDetails extends HttpBaseReply {
    /**
     * Extends HttpBaseReply: read status and error, not code and message, to get the outcome.
     */
    public Data data;

    public static class Data {
        public String id;
        public String fdName;
        public String ftitle;
        public String fdetail;
        public String ftime;
        public String frPersonN;
        public String frDetail;
        public String ftimeR;
    }
}

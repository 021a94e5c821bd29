package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * /api/convenience/myconsult: {status, error, data [{id, faPersonN, ftitle, ftime, ftimeR}]}.
 */
public class ResidenceConsultation extends HttpBaseReply {
    /**
     * Outcome comes from status, not code; null when data is absent.
     */
    public ArrayList<Data> data;

    public static class Data {
        public String id;
        public String faPersonN;
        public String ftitle;
        public String ftime;
        public String ftimeR;
    }
}

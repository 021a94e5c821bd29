package com.app.jnga.http.entity;

import java.util.ArrayList;

/**
 * Driving licence score query: data [{wfdz, wfxw, wfsj, wfjfs, fkje}]; passed to the details
 * screen as a Parcelable (written as its JSON text).
 */
public class Drive extends JsonParcel {
    public ArrayList<Data> data;

    /**
     * Data is not Parcelable itself; it travels inside Drive's JSON text.
     */
    public static class Data {
        public String wfdz;
        public String wfxw;
        public String wfsj;
        public String wfjfs;
        public String fkje;
    }

    /**
     * This CREATOR rebuilds Drive together with its data list from the written JSON text.
     */
    public static final Creator<Drive> CREATOR = creator(Drive.class);
}

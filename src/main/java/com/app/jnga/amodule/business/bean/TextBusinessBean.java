/*
 * Reply bean extending HttpBaseReplyBean whose data field is an Appointment.Data; the nested Data
 * class holds a string list plus count, pageNo and pageSize, all kept as strings.
 */
package com.app.jnga.amodule.business.bean;

import com.app.jnga.http.entity.Appointment;
import com.app.jnga.http.entity.HttpBaseReplyBean;

import java.util.ArrayList;

public class TextBusinessBean extends HttpBaseReplyBean {
    public Appointment.Data data;
    public static class Data {
        public ArrayList<String> list;

        public String count;
        public String pageNo;
        public String pageSize;

    }

}

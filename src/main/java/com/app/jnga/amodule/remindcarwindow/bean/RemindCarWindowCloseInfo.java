/*
 * Holds a paged list reply: the inherited reply fields plus a data block whose count and page
 * numbers arrive as strings. Each list entry carries its location, type, contact, time and picture
 * fields as text.
 */
package com.app.jnga.amodule.remindcarwindow.bean;

import com.app.jnga.http.entity.HttpBaseReplyBean;

import java.util.List;

public class RemindCarWindowCloseInfo extends HttpBaseReplyBean {

    public RemindCarWindowCloseData data;

    public static class RemindCarWindowCloseData {

        public String count;
        public String pageNo;
        public String pageSize;

        public List<RemindCarWindowCloseBean> list;

    }

    public static class RemindCarWindowCloseBean {

        public String address;
        public String cphm;
        public String lat;
        public String lng;
        public String type;
        public String id;
        public String myphone;
        public String createTime;
        public String pic;

    }

}

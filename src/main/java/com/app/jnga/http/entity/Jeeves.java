/*
 * Reply of code and message plus a list of document entries, each holding id, unit, createtime,
 * content and fileaddress as texts.
 */
package com.app.jnga.http.entity;

import java.util.List;

/**
 * 我的文书列表
 */
public class Jeeves extends HttpBaseReplyBean {

    public List<Data> data;

    public static class Data {
        public String id;
        public String unit;
        public String createtime;
        public String content;
        public String fileaddress;
    }
}

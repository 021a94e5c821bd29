/*
 * Reply model for move-car records. It holds the base reply plus a data object, which carries one
 * page of MoveBean entries and the paging values count, pageNo and pageSize.
 */
package com.app.jnga.amodule.move.bean;

import com.app.jnga.http.entity.HttpBaseReplyBean;

import java.util.List;

/**
 * @ClassName:MoveCarInfo
 * @Description:挪车信息
 */
public class MoveCarInfo extends HttpBaseReplyBean {
    public MoveCarData data;

    /**
     * All paging values arrive as strings, so a caller must parse them before doing arithmetic
     * such as page counts.
     */
    public static class MoveCarData {
        public String count;
        public List<MoveBean> list;
        public String pageNo;
        public String pageSize;
    }

    public static class MoveBean {
        public String address;
        public String cphm;
        public String createTime;
        public String id;
        public String lat;
        public String lng;
        public String myphone;
        public String pic;
        public String type;
    }
}

/*
 * Reply bean for a feedback list, with the entries under data.feedbackList next to the base reply
 * fields.
 */
package com.app.jnga.amodule.personal.bean;

import com.app.jnga.http.entity.HttpBaseReplyBean;

import java.util.List;

public class FeedBackbean extends HttpBaseReplyBean {

    public DataBean data;

    public static class DataBean {
        public List<FeedbackListBean> feedbackList;
    }

    public static class FeedbackListBean {
        public String answer;
        public String answertime;
        public String cjsj;
        public String content;
        public String id;
        public String imgpic;
        public boolean isNewRecord;
        public String phone;
        public String ztdm;
    }

    /**
     * Prints the inherited code under the label codeX; data appears through DataBean's default
     * toString, not as its list contents.
     */
    @Override
    public String toString() {
        return "FeedBackbean{" +
                "codeX='" + code + '\'' +
                ", data=" + data +
                '}';
    }
}

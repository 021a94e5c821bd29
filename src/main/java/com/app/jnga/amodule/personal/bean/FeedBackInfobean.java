/*
 * Reply bean carrying a single feedback entry on top of the base reply fields; FeedbackBean has
 * the same fields as FeedBackbean.FeedbackListBean.
 */
package com.app.jnga.amodule.personal.bean;

import com.app.jnga.http.entity.HttpBaseReplyBean;

public class FeedBackInfobean extends HttpBaseReplyBean {

    public FeedbackBean feedback;

    public static class FeedbackBean {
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
}

/*
 * Binds feedback entries into item_feedback rows showing the content and, when there is one, the
 * reply time.
 */
package com.app.jnga.amodule.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.personal.bean.FeedBackbean;
import com.zcolin.gui.zrecyclerview.b_2;

public class FeedbackAdapter extends b_2<FeedBackbean.FeedbackListBean> {

    private Context context;

    public FeedbackAdapter(Context context) {
        this.context = context;

    }


    @Override
    public int e(int viewType) {
        return R.layout.item_feedback;
    }

    @Override
    public void a(b_2.a_2 holder, int position, int viewType, FeedBackbean.FeedbackListBean bean) {

        TextView txtContent = b(holder, R.id.item_content);
        TextView txtTime = b(holder, R.id.item_time);

        txtContent.setText(bean.content);
        // TextUtils.isEmpty covers both null and "", so an unanswered entry gets an empty time
        // line rather than a bare label. An answertime of "10:30" gives "回复时间 : 10:30".
        String answerTime = !TextUtils.isEmpty(bean.answertime)?"回复时间 : "+bean.answertime:"";
        txtTime.setText(answerTime);
    }

}

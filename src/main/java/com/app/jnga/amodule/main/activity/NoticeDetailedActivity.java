/*
 * Shows one notice: the "id" intent extra is sent to the server's notice endpoint, and the
 * returned title, creation date and content are written into three text views.
 */
package com.app.jnga.amodule.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.http.entity.NoticeDetailed;

import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 公告详情
 */
public class NoticeDetailedActivity extends BaseBackActivity {
    private String noticeId;
    private TextView titleView2;
    private TextView timeView;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detailed);
        setTitle("公告详情");
        initViews();
    }

    public void initViews() {
        noticeId = getIntent().getStringExtra("id");
        titleView2 = (TextView) findView(R.id.txt_title);
        timeView = (TextView) findView(R.id.txt_time);
        contentView = (TextView) findView(R.id.txt_content);
        // The views must be bound before the request starts, because onSuccess writes straight
        // into them.
        loadNotice();
    }

    private void loadNotice() {
        HashMap<String, String> params = new HashMap<>();
        // noticeId is null when the activity was started without an "id" extra, and that null is
        // what goes into the parameter map.
        params.put("id", noticeId);
        String url = "https://203.0.113.5:8443/jnga/appService/notice/appNotice/getNotice";
        HttpRequest.request(url, params, new JsonCallback<NoticeDetailed>(NoticeDetailed.class, context, "正在加载...") {
            @Override
            public void onSuccess(Response response, final NoticeDetailed s) {
                titleView2.setText(s.data.title);
                timeView.setText(s.data.createDate);
                contentView.setText(s.data.content);
            }

        });
    }
}

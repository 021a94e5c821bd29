// Stand-in for LoadingLayout: a FrameLayout that shows its content, or a text for the empty / error / loading state.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private static final int Success = 0;
    private static final int Empty = 1;
    private static final int Error = 2;
    private static final int Loading = 4;

    private String emptyText = "暂无数据";
    private String errorText = "加载失败，请稍后重试";
    private TextView statusView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        if (statusView == null) {
            statusView = new TextView(getContext());
            statusView.setGravity(Gravity.CENTER);
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusView) {
                child.setVisibility(status == Success ? VISIBLE : GONE);
            }
        }
        // Status 3 falls to default here, so the content is hidden and the status view keeps its
        // previous text, unlike LoadingLayout, which shows its no-network page for 3.
        switch (status) {
            case Empty:
                statusView.setText(emptyText);
                break;
            case Error:
                statusView.setText(errorText);
                break;
            case Loading:
                statusView.setText("加载中...");
                break;
            default:
                break;
        }
        statusView.setVisibility(status == Success ? GONE : VISIBLE);
    }

    /** Shown by the next setStatus(1). */
    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        return this;
    }

    /** Shown by the next setStatus(2). */
    public LoadingLayout setErrorText(String text) {
        errorText = text;
        return this;
    }
}

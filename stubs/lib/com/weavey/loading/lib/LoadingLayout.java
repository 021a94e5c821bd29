// Stand-in for LoadingLayout: a FrameLayout that shows its content, or a text for the empty / error / loading state.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private String emptyText = "暂无数据";
    private String errorText = "加载失败，请稍后重试";
    private TextView statusView;
    private int status = Success;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        this.status = status;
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
        switch (status) {
            case Empty:
                statusView.setText(emptyText);
                break;
            case Error:
                statusView.setText(errorText);
                break;
            case No_Network:
                statusView.setText("网络不可用");
                break;
            case Loading:
                statusView.setText("加载中...");
                break;
            default:
                break;
        }
        statusView.setVisibility(status == Success ? GONE : VISIBLE);
    }

    public int getStatus() {
        return status;
    }

    /** setEmptyText */
    public LoadingLayout a(String text) {
        emptyText = text;
        if (status == Empty && statusView != null) {
            statusView.setText(text);
        }
        return this;
    }

    /** setErrorText */
    public LoadingLayout b(String text) {
        errorText = text;
        if (status == Error && statusView != null) {
            statusView.setText(text);
        }
        return this;
    }
}

/*
 * Wraps each screen's content in a toolbar, and optionally a loading layout, before handing it to
 * the activity. Both setContentView overloads go through wrapWithToolbar, which builds the
 * toolbar, hides its title and two buttons, and stacks or overlays toolbar and content according
 * to a theme attribute; the toolbar is then installed as the support action bar. Subclasses show
 * these parts through the setters, handle taps in onLeftClick and onRightClick, and use the two
 * hook methods to swap the toolbar layout or add loading.
 */
package com.app.jnga.amodule.base;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jnga.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zcolin.frame.util.StatusBarUtils;
import com.zcolin.frame.util.StringUtils;

/**
 * 带toolbar的界面
 */
public class BaseToolbarActivity extends BaseFrameActivity {
    private View      baseView;
    public  Toolbar   toolbar;
    private TextView  titleView;
    private TextView  leftButton;
    private TextView  rightButton;
    /**
     * Set only when isLoadingEnabled returns true; otherwise it stays null and the loading methods
     * do nothing.
     */
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(@LayoutRes int id) {
        super.setContentView(inflateContent(id));
        // The toolbar field is assigned during wrapping, so this call must follow it.
        setSupportActionBar(toolbar);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapWithToolbar(view));
        setSupportActionBar(toolbar);
    }

    private ViewGroup inflateContent(int contentId) {
        return wrapWithToolbar(LayoutInflater.from(this).inflate(contentId, null));
    }

    private ViewGroup wrapWithToolbar(View content) {
        // Index 0 of ToolBarTheme is the overlay switch; when it is unset it is false, and the
        // toolbar sits above the content.
        TypedArray typedArray = getTheme().obtainStyledAttributes(R.styleable.ToolBarTheme);
        boolean toolBarOverlay = typedArray.getBoolean(0, false);
        typedArray.recycle();

        View llToolbar = LayoutInflater.from(this).inflate(R.layout.view_base_toolbar, null);
        LayoutParams baseToolbarParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        toolbar = (Toolbar) llToolbar.findViewById(R.id.id_tool_bar);

        // The toolbar grows by the status bar height and pads its contents down by the same
        // amount, which keeps them below the status bar.
        if (needsStatusBarPadding()) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            toolbar.getLayoutParams().height += statusBarHeight;
        }

        // Because the toolbar is the root, the views are attached to it and the toolbar itself is
        // returned; a custom layout must still contain the three ids used below.
        baseView = getLayoutInflater().inflate(getToolbarLayoutId() == 0 ? R.layout.view_base_toolbar_baseview : getToolbarLayoutId(), toolbar);
        titleView = (TextView) baseView.findViewById(R.id.toolbar_title);
        leftButton = (TextView) baseView.findViewById(R.id.toolbar_btn_left);
        rightButton = (TextView) baseView.findViewById(R.id.toolbar_btn_right);
        // They stay hidden until one of the setters shows them.
        titleView.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        ToolbarClickListener clickListener = new ToolbarClickListener();
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

        if (!isLoadingEnabled()) {
            ViewGroup wrapper;
            // Adding the toolbar last in a FrameLayout draws it over the content; otherwise a
            // vertical LinearLayout places it above.
            if (toolBarOverlay) {
                wrapper = new FrameLayout(this);

                wrapper.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                wrapper.addView(llToolbar, baseToolbarParams);
            } else {
                wrapper = new LinearLayout(this);
                ((LinearLayout) wrapper).setOrientation(android.widget.LinearLayout.VERTICAL);

                wrapper.addView(llToolbar, baseToolbarParams);
                wrapper.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }

            return wrapper;
        }

        loadingLayout=new LoadingLayout(this);
        // The content goes into the view_base_content_view holder, and this layout's LoadingLayout
        // is kept. For example, with overlay on, the result is a FrameLayout holding the loading
        // layout with the toolbar drawn over it.
        View lceRoot = getLayoutInflater().inflate(R.layout.fragment_base_lce, null);
        loadingLayout = (LoadingLayout) lceRoot.findViewById(R.id.view_progress_layout);
        FrameLayout viewHolder = (FrameLayout) lceRoot.findViewById(R.id.view_base_content_view);

        ViewGroup wrapper;
        if (toolBarOverlay) {
            wrapper = new FrameLayout(this);

            viewHolder.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            wrapper.addView(lceRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            wrapper.addView(llToolbar, baseToolbarParams);
        } else {
            wrapper = new LinearLayout(this);
            ((LinearLayout) wrapper).setOrientation(android.widget.LinearLayout.VERTICAL);

            wrapper.addView(llToolbar, baseToolbarParams);
            wrapper.addView(lceRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            viewHolder.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        return wrapper;
    }

    /**
     * 显示加载状态
     */
    protected void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
    }

    /**
     * 隐藏加载状态
     */
    protected void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }
    }

    /**
     * 显示加载错误
     */
    protected void showError(String msg) {
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.setErrorText(msg);
        loadingLayout.setStatus(2);
    }

    /**
     * Used for String arguments; an empty title clears the text and collapses the view.
     */
    public void setTitle(String titleStr) {
        if (StringUtils.isNotEmpty(titleStr)) {
            titleView.setText(titleStr);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(null);
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Call only after setContentView, because the buttons are looked up while wrapping; the icon
     * sits to the left of the text.
     */
    public void setLeftIcon(int iconId) {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        leftButton.setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int iconId) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightBackground(int backgroundId){
        rightButton.setBackgroundResource(backgroundId);
        rightButton.setVisibility(View.VISIBLE);
    }
    /**
     * Dispatches by view id, so one listener serves both buttons.
     */
    private class ToolbarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.toolbar_btn_left) {
                onLeftClick();
            } else if (v.getId() == R.id.toolbar_btn_right) {
                onRightClick();
            }
        }
    }

    protected void onRightClick() {
    }

    protected void onLeftClick() {
    }

    /**
     * 不覆盖就是用默认布局
     */
    @LayoutRes
    public int getToolbarLayoutId() {
        return 0;
    }

    /**
     * 是否使用带loading的界面
     */
    public boolean isLoadingEnabled() {
        return false;
    }
}

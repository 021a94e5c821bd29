// Stand-in for zcolin's ZRecyclerView: headers, a RecyclerView list or grid, an empty view, and a refresh /
// load-more listener that the public refresh() and loadMore() call (a pull or a scroll to the end).
package com.zcolin.gui.zrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ZRecyclerView extends FrameLayout {
    /** Refresh / load-more listener. */
    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private final LinearLayout headerLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyLayout;
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };
    private com.zcolin.gui.zrecyclerview.b_2 adapter;
    private com.zcolin.gui.zrecyclerview.b_2.b_3 itemClickListener;
    private com.zcolin.gui.zrecyclerview.b_2.c itemLongClickListener;
    private OnLoadListener loadListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public ZRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        emptyLayout = new FrameLayout(context);
        emptyLayout.setVisibility(GONE);
        content.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(emptyLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // ---- adapter and item listeners ----

    @SuppressWarnings("unchecked")
    public void setAdapter(com.zcolin.gui.zrecyclerview.b_2 adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(emptyObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            if (itemClickListener != null) {
                adapter.a(itemClickListener);
            }
            if (itemLongClickListener != null) {
                adapter.a(itemLongClickListener);
            }
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        recyclerView.setAdapter(adapter);
        updateEmptyView();
    }

    public com.zcolin.gui.zrecyclerview.b_2 getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public <T> void setOnItemClickListener(com.zcolin.gui.zrecyclerview.b_2.b_3<T> listener) {
        itemClickListener = listener;
        if (adapter != null) {
            adapter.a(listener);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void setOnItemLongClickListener(com.zcolin.gui.zrecyclerview.b_2.c<T> listener) {
        itemLongClickListener = listener;
        if (adapter != null) {
            adapter.a(listener);
        }
    }

    // ---- layout ----

    /** Linear list (vertical when true). */
    public void setLinearLayout(boolean vertical) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
    }

    /** Grid of spanCount columns; items whose adapter span hook returns 0 fill a whole row. */
    public void setGridLayout(boolean vertical, final int spanCount) {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount,
                vertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter == null) {
                    return 1;
                }
                return adapter.e(position, adapter.getItemViewType(position)) == 0 ? manager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
    }

    /** Adds a thin divider under each item. */
    public void addDefaultItemDecoration() {
        final int height = Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final Paint paint = new Paint();

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                paint.setColor(0xFFE0E0E0);
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
                }
            }
        });
    }

    /** Adds a header view above the items. */
    public void addHeaderView(View header) {
        headerLayout.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The view shown instead of the items when the adapter has none. */
    public void setEmptyView(View emptyView) {
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateEmptyView();
    }

    private void updateEmptyView() {
        boolean empty = adapter != null && adapter.getItemCount() == 0 && emptyLayout.getChildCount() > 0;
        emptyLayout.setVisibility(empty ? VISIBLE : GONE);
        recyclerView.setVisibility(empty ? GONE : VISIBLE);
    }

    // ---- refresh and load more ----

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    /** Pull-to-refresh enabled. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Load-more enabled. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** The no-more footer, and the end of a refresh / load-more: the stand-in draws no footer or spinner. */
    public void setNoMoreViewEnabled(boolean enabled) {
    }

    public void setLoadComplete() {
    }

    /** What a pull-down does: calls the listener's refresh when refresh is enabled. */
    public void refresh() {
        if (refreshEnabled && loadListener != null) {
            loadListener.onRefresh();
        }
    }

    /** What scrolling to the end does: calls the listener's load-more when load-more is enabled. */
    public void loadMore() {
        if (loadMoreEnabled && loadListener != null) {
            loadListener.onLoadMore();
        }
    }
}

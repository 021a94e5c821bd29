// Stand-in for zcolin's BaseRecyclerAdapter (obfuscated b_2; also RecyclerAdapter / BaseRecyclerAdapter): a list of
// items, an item layout per view type and a bind hook, under every naming set the app uses.
package com.zcolin.gui.zrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2<T> extends RecyclerView.Adapter<b_2.a_2> {

    /** Holder of one item view (readable name). */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /** The item view (obfuscated names). */
        public final View a;
        public final View o;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            a = itemView;
            o = itemView;
        }
    }

    /** Holder of one item view (obfuscated name); every holder the adapter makes is one. */
    public static class a_2 extends RecyclerViewHolder {
        public a_2(View itemView) {
            super(itemView);
        }
    }

    /** Item click listener (obfuscated name). */
    public interface b_3<T> {
        void a(View view, int position, T data);
    }

    /** Item click listener (readable name). */
    public interface OnItemClickListener<T> extends b_3<T> {
        void onItemClick(View view, int position, T data);

        @Override
        default void a(View view, int position, T data) {
            onItemClick(view, position, data);
        }
    }

    /** Item long-click listener (obfuscated name). */
    public interface c<T> {
        boolean a(View view, int position, T data);
    }

    /** Item long-click listener (readable name). */
    public interface OnItemLongClickListener<T> extends c<T> {
        boolean onItemLongClick(View view, int position, T data);

        @Override
        default boolean a(View view, int position, T data) {
            return onItemLongClick(view, position, data);
        }
    }

    private final List<T> datas = new ArrayList<>();
    private b_3<T> itemClickListener;
    private c<T> itemLongClickListener;

    // ---- item layout: e ≡ getItemLayoutId ≡ getLayoutId ≡ getItemLayout ----

    public int e(int viewType) {
        return getItemLayoutId(viewType);
    }

    public int getItemLayoutId(int viewType) {
        return getLayoutId(viewType);
    }

    public int getLayoutId(int viewType) {
        return getItemLayout(viewType);
    }

    public int getItemLayout(int viewType) {
        return 0;
    }

    // ---- bind: a ≡ bindData ≡ bindItem ≡ onBindItem ≡ convert ----

    public void a(a_2 holder, int position, int viewType, T data) {
        bindData(holder, position, viewType, data);
    }

    public void bindData(RecyclerViewHolder holder, int position, int viewType, T data) {
        bindItem(holder, position, viewType, data);
    }

    public void bindItem(RecyclerViewHolder holder, int position, int viewType, T data) {
        onBindItem(holder, position, viewType, data);
    }

    public void onBindItem(RecyclerViewHolder holder, int position, int viewType, T data) {
        convert(holder, position, viewType, data);
    }

    public void convert(RecyclerViewHolder holder, int position, int viewType, T data) {
    }

    /** View type of a position (obfuscated getItemViewType). */
    public int a(int position) {
        return 0;
    }

    /** Span hook for grids: 0 means the item fills a whole row, otherwise it takes one cell. */
    public int e(int position, int viewType) {
        return 1;
    }

    // ---- find a view in the holder: b ≡ getView ≡ findView ----

    public <V extends View> V b(a_2 holder, int id) {
        return getView(holder, id);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(RecyclerViewHolder holder, int id) {
        return (V) holder.itemView.findViewById(id);
    }

    public <V extends View> V findView(RecyclerViewHolder holder, int id) {
        return getView(holder, id);
    }

    // ---- data ----

    /** Replaces the items. */
    public void b(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        b(list);
    }

    public void setDatas(List<T> list) {
        b(list);
    }

    /** Appends items. */
    public void a(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        a(list);
    }

    /** Removes all items. */
    public void d() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        d();
    }

    /** Item at a position. */
    public T f(int position) {
        return datas.get(position);
    }

    // ---- listeners ----

    public void a(b_3<T> listener) {
        itemClickListener = listener;
    }

    public void a(c<T> listener) {
        itemLongClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return a(position);
    }

    @Override
    public a_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(e(viewType), parent, false);
        return new a_2(view);
    }

    @Override
    public void onBindViewHolder(final a_2 holder, final int position) {
        final T data = datas.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.a(v, position, data);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemLongClickListener != null && itemLongClickListener.a(v, position, data);
            }
        });
        a(holder, position, holder.getItemViewType(), data);
    }
}

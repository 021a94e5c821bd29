// Stand-in for zcolin's BaseRecyclerAdapter: another readable name of the adapter b_2 (same nested listener types).
package com.zcolin.gui.zrecyclerview;

public abstract class BaseRecyclerAdapter<T> extends b_2<T> {
}

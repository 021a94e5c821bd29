// Stand-in for zcolin's RecyclerAdapter: the readable name of the adapter b_2 (same members, same nested types).
package com.zcolin.gui.zrecyclerview;

public abstract class RecyclerAdapter<T> extends b_2<T> {
}

/*
 * Records the recycler passed to each measure pass in a public field so other code can reach it.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * {@link LinearLayoutManager}
 * <p>测量时记录回收站, 并公开提供
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Null until the first onMeasure call; afterwards holds the recycler from the most recent
     * pass.
     */
    public RecyclerView.Recycler recycler;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        this.recycler = recycler;
    }
}

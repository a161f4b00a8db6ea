/*
 * Wraps a RecyclerView adapter in the library's header/footer adapter and decides grid span sizes
 * by position. Positions in the public fullSpanPositions set take the grid's full span count, and
 * every other position takes one span. Attach events are passed on to the wrapped adapter as well,
 * so its own attach handling still runs.
 */
package com.syvitia.android.fenbevo.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.HashSet;

/**
 * Gives the positions in fullSpanPositions the full span of a grid layout.
 */
public final class SpanSizeWrapperAdapter extends com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF {

	/**
	 * Set by the caller after construction; while it is null, every position gets a span of 1.
	 */
	public HashSet<Integer> fullSpanPositions;
	/**
	 * Captured once in the constructor, and only when the RecyclerView's layout manager at that
	 * point is a GridLayoutManager; otherwise it stays null.
	 */
	private GridLayoutManager gridLayoutManager;
	private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;

	public SpanSizeWrapperAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView recyclerView) {
		super(adapter);
		innerAdapter = adapter;

		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			gridLayoutManager = (GridLayoutManager) layoutManager;
		}
	}

	@Override
	public int getSpanSize(int position) {
		// Example: with a span count of 4 and fullSpanPositions {0}, position 0 returns 4 and
		// fills the row alone, while positions 1–4 return 1 and share the next row.
		if (fullSpanPositions != null && fullSpanPositions.contains(position)) {
			return gridLayoutManager.getSpanCount();
		} else {
			return 1;
		}
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);

		// Runs after the wrapper's own handling so the wrapped adapter also sees each attach.
		innerAdapter.onViewAttachedToWindow(holder);
	}

}

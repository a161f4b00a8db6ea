/*
 * ViewHolder that only wraps the given row view, for adapters whose holders need no fields of
 * their own.
 */
package com.syvitia.app.framework.lm.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @function ViewHolder<br>
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

	public ItemViewHolder(View itemView) {
		super(itemView);
	}
}

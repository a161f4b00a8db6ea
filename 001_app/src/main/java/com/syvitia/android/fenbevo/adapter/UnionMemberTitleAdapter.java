/*
 * Lists union member titles, showing delete and move controls instead of the show icon when the
 * public selectMode flag is true at bind time. Pressing the move handle starts a drag through the
 * ItemDragStarter given to the constructor. As an ItemTouchHelperAdapter, the class applies moves
 * and removals to the items list in onItemMove and onItemDismiss and tells the RecyclerView about
 * each change. Taps on the title name and the delete icon report the holder's current adapter
 * position to itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.touch.ItemDragStarter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.touch.ItemTouchHelperAdapter;
import com.syvitia.im.core.dao.model.UnionMemberTitle;

import java.util.Collections;

/**
 * Extends the raw BaseListAdapter, so items holds untyped elements that are cast to
 * UnionMemberTitle when bound.
 */
public final class UnionMemberTitleAdapter extends BaseListAdapter
		implements ItemTouchHelperAdapter {

	public boolean selectMode = false;

	final ItemDragStarter dragHelper;

	public UnionMemberTitleAdapter(Context context, ItemDragStarter dragStarter) {
		super(context);
		dragHelper = dragStarter;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.item_union_group_manage_lst, parent, false);
		return new UnionMemberTitleHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {

		final UnionMemberTitleHolder holder = (UnionMemberTitleHolder) holder0;
		// An element that is not a UnionMemberTitle throws ClassCastException here.
		UnionMemberTitle unionMemberTitle = (UnionMemberTitle) items
				.get(position);

		holder.titleNameView.setText(unionMemberTitle.getTTitleInfo());

		if (selectMode) {
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.moveView.setVisibility(View.VISIBLE);
			holder.showView.setVisibility(View.GONE);
		} else {
			holder.deleteView.setVisibility(View.GONE);
			holder.moveView.setVisibility(View.GONE);
			holder.showView.setVisibility(View.VISIBLE);
		}

		// Each bind sets a new listener, replacing the one on the recycled view, so it always
		// refers to the holder that currently owns the row.
		holder.moveView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The drag starts as soon as the handle is pressed. Returning false leaves the
				// event to other handlers.
				if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
					dragHelper.onStartDrag(holder);
				}
				return false;
			}
		});
	}

	protected final class UnionMemberTitleHolder extends
			RecyclerView.ViewHolder implements View.OnClickListener {
		TextView titleNameView;
		ImageView deleteView;
		ImageView moveView;
		ImageView showView;
		LinearLayout containerView;

		public UnionMemberTitleHolder(View itemView) {
			super(itemView);

			titleNameView = (TextView) itemView
					.findViewById(R.id.tv_title_name);
			deleteView = (ImageView) itemView.findViewById(R.id.iv_title_del_pic);
			moveView = (ImageView) itemView.findViewById(R.id.iv_title_mov_pic);
			showView = (ImageView) itemView.findViewById(R.id.iv_title_show_pic);
			containerView = (LinearLayout) itemView.findViewById(R.id.ll_container);

			deleteView.setOnClickListener(this);
			titleNameView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Asks for the live adapter position rather than keeping one from bind time, so rows
			// moved by dragging report where they are now. NO_POSITION, such as for a row whose
			// removal is still pending, is ignored.
			int adapterPosition = getAdapterPosition();
			if (UnionMemberTitleAdapter.this.itemClickListener != null
					&& adapterPosition != RecyclerView.NO_POSITION) {
				UnionMemberTitleAdapter.this.itemClickListener.onItemClick(v,
						adapterPosition);
			}
		}
	}

	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		// Exchanges exactly the two entries. For example, 2 and 3 trade places, while 0 and 3
		// trade places and leave 1 and 2 where they are. Returning true reports the move as
		// accepted.
		Collections.swap(items, fromPosition, toPosition);
		notifyItemMoved(fromPosition, toPosition);
		return true;
	}

	@Override
	public void onItemDismiss(int position) {
		// The list is changed before notifying, so the item count the RecyclerView reads
		// afterwards already excludes the removed entry.
		items.remove(position);
		notifyItemRemoved(position);
	}

}

/*
 * Lists union member titles and lets them be reordered by drag and removed by swipe, acting as the
 * SwipeMoveListener that changes the item list. The editable flag picks which icons each row
 * shows: delete and move handles while editing, a show icon otherwise. Touches on a move handle
 * are reported to the SwipeViewHolderListener, and taps on a title or delete icon go to the item
 * click listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UnionMemberTitle;
import com.syvitia.imageshow.GlideImageView;

import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;
import app.ui.swipe.callback.SwipeMoveListener;
import app.ui.swipe.callback.SwipeViewHolderListener;

import java.util.Collections;

public class UnionTitleAdapter extends BaseRecyclerAdapter<UnionMemberTitle, UnionTitleAdapter.UnionTitleHolder> implements SwipeMoveListener {

    /**
     * Starts false, and setEditable changes it without refreshing, so rows switch icons only at
     * their next bind.
     */
    public boolean editable;
    public final SwipeViewHolderListener listener;

    public UnionTitleAdapter(Context context, SwipeViewHolderListener listener) {
        super(context);
        this.editable = false;
        this.listener = listener;
    }

	@Override
	public boolean onItemMove(int from, int to) {
		// Exchanges the two entries, which matches a move only for neighbours: moving 1 to 2 on
		// [A, B, C] gives [A, C, B]. Returning true accepts the move.
		Collections.swap(items, from, to);
		notifyItemMoved(from, to);
		return true;
	}

    @Override
    public void onItemSwiped(int position) {
		// The title is removed from the backing list itself, not only from the view.
		items.remove(position);
		notifyItemRemoved(position);
    }
	
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public void onBindViewHolder(UnionTitleHolder holder, int position) {
		UnionMemberTitle title = items.get(position);
		holder.titleText.setText(title.getTTitleInfo());
		if (editable) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.moveIcon.setVisibility(View.VISIBLE);
			holder.showIcon.setVisibility(View.GONE);
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
			holder.moveIcon.setVisibility(View.GONE);
			holder.showIcon.setVisibility(View.VISIBLE);
		}
		// A new touch listener is attached on each bind, so it refers to the holder being bound.
		holder.moveIcon.setOnTouchListener(new UnionTitleTouchListener(this, holder));
		holder.position = position;
	}

	@Override
	public UnionTitleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View itemView = inflater.inflate(R.layout.item_union_group_manage_lst, viewGroup, false);
		return new UnionTitleHolder(itemView);
	}

	protected class UnionTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TextView titleText;
		public GlideImageView deleteIcon;
		public GlideImageView moveIcon;
		public GlideImageView showIcon;
		public LinearLayout container;
		public int position;

		public UnionTitleHolder(View itemView) {
			super(itemView);
			titleText = (TextView) itemView.findViewById(R.id.tv_title_name);
			deleteIcon = (GlideImageView) itemView.findViewById(R.id.iv_title_del_pic);
			moveIcon = (GlideImageView) itemView.findViewById(R.id.iv_title_mov_pic);
			showIcon = (GlideImageView) itemView.findViewById(R.id.iv_title_show_pic);
			container = (LinearLayout)itemView.findViewById(R.id.ll_container);

			// Both views share one handler, so the item click listener gets the tapped view and
			// must tell them apart by its id.
			deleteIcon.setOnClickListener(this);
			titleText.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(view, position);
			}
		}
	}
}

/*
 * Shows game tags in the same four-per-row grid as the category list, reusing its item layout with
 * the follow button hidden. The list changes only through setItems. Each holder keeps the last
 * bound position and tag, so its single click forwarder reports the current item.
 */
package app.home.gametype;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.GameTagItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonGame1;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GameTagAdapter extends RecyclerView.Adapter<GameTagAdapter.TagViewHolder> {

	public TagClickListener listener;
	public Context mContext;
	public List<GameTagItem> items;

	public void setItems(List<GameTagItem> items) {
		// A null or empty list is ignored, leaving the previous tags in place.
		if (items != null && !items.isEmpty()) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public GameTagAdapter(Context context) {
		mContext = context;
		this.items=new ArrayList<>();
	}
	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}
	public void setListener(TagClickListener listener) {
		this.listener = listener;
	}


	@Override
	public void onBindViewHolder(TagViewHolder holder, int position) {
		TagViewHolder h = holder;
		h.bind(position, items.get(position));
	}

	@Override
	public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_game_fragment_game_type, parent, false));
	}


	public interface TagClickListener {
		void onTagClick(int position, View view, GameTagItem tag);
	}


	class TagViewHolder extends RecyclerView.ViewHolder {
		public CommonGame1 tagView;
		public int position;
		public GameTagItem tag;


		public TagViewHolder(View itemView) {
			super(itemView);
			tagView = (CommonGame1) itemView.findViewById(R.id.common_game1);
			// The follow button is hidden once at creation, and bind never shows it again.
			tagView.followButton.setVisibility(View.GONE);
			tagView.setOnClickListener(new TagItemClickListener(this, GameTagAdapter.this));
		}

		public void bind(int position, GameTagItem tag) {
			this.position = position;
			this.tag = tag;
			float leftRightMargin = mContext.getResources().getDimension(R.dimen.common_left_right_margin);
			int topBottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
			// This is the same half-gap value as in the category grid: (screen width - 2 outer
			// margins - 4 item widths) / 3 gaps / 2, truncated to int.
			int itemWithMarginLeft = (int) ((DisplayUtils.getScreenWidth() - leftRightMargin * 2 - mContext.getResources().getDimension(R.dimen.common_size_parent_a7) * 4) / 3 / 2);
			// Outer columns get the side margin and inner columns get the half gap, with gravity
			// toward the padded side.
			switch (position % 4) {//每行4个, 外侧用左右边距, 内侧各占间隔的一半
				case 0:
					ViewCompat.setPaddingRelative(tagView, (int) leftRightMargin, topBottomMargin, 0, topBottomMargin);
					tagView.setGravity(Gravity.START);
					break;
				case 1:
					ViewCompat.setPaddingRelative(tagView, 0, topBottomMargin, itemWithMarginLeft, topBottomMargin);
					tagView.setGravity(Gravity.END);
					break;
				case 2:
					ViewCompat.setPaddingRelative(tagView, itemWithMarginLeft, topBottomMargin, 0, topBottomMargin);
					tagView.setGravity(Gravity.START);
					break;
				case 3://左右间距
					ViewCompat.setPaddingRelative(tagView, 0, topBottomMargin, (int) leftRightMargin, topBottomMargin);
					tagView.setGravity(Gravity.END);
					break;
			}
			tagView.requestLayout();
			// A null tag leaves whatever icon and name the recycled view showed before.
			if (tag != null) {
				tagView.avatarView.setAvatarGame(tag.pcCoverImgUrl);
				tagView.titleName.setText(tag.pcTagName);
			}
		}
	}
}

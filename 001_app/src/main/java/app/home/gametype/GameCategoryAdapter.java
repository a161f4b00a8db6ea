/*
 * Shows game categories in a four-per-row RecyclerView grid, built on SelectableAdapter keyed by
 * the category id as a string. Each holder attaches two click forwarders once and refreshes its
 * position and category on every bind. Follow state can be changed in place through
 * updateFollowState. The button status comes from the selection first and the followed flag
 * second.
 */
package app.home.gametype;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.CommonGame1;

import app.chat.room.CategoryName;
import app.ui.adapter.SelectableAdapter;
import app.util.DisplayUtils;

public class GameCategoryAdapter extends SelectableAdapter<GameCategory, RecyclerView.ViewHolder, String> {
	public CategoryClickListener listener;


	public GameCategoryAdapter(Context context) {
		super(context);
	}

	/**
	 * Sets iIsFollowed on the first non-null item whose iGameBelongId equals gameId and returns
	 * that item, or null if none matches. It triggers no redraw, so the row keeps its old look
	 * until it is bound again.
	 */
	public GameCategory updateFollowState(long gameId, int isFollow) {
		GameCategory gameCategoryResult = null;
		for (GameCategory gameCategory : items) {
			if (gameCategory != null) {
				if (gameCategory.iGameBelongId == gameId) {
					gameCategory.iIsFollowed = isFollow;
					gameCategoryResult = gameCategory;
					break;
				}
			}
		}
		return gameCategoryResult;
	}


	public void setListener(CategoryClickListener listener) {
		this.listener = listener;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only creates CategoryViewHolder.
		CategoryViewHolder h = (CategoryViewHolder) holder;
		h.bind(position, items.get(position));
	}

	@Override
	public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_game_fragment_game_type, parent, false));
	}


	public interface CategoryClickListener {
		void onCategoryClick(int position, View view, GameCategory category);

		void onFollowClick(int position, View view, GameCategory category);
	}


	public class CategoryViewHolder extends RecyclerView.ViewHolder {
		public CommonGame1 gameView;
		public int position;
		public GameCategory gameCategory;

		public CategoryViewHolder(View itemView) {
			super(itemView);
			gameView = (CommonGame1) itemView.findViewById(R.id.common_game1);
			// Listeners are attached once and read the holder's fields on click, so a recycled
			// holder needs no new listeners.
			gameView.setOnClickListener(new CategoryItemClickListener(this, GameCategoryAdapter.this));
			gameView.followButton.setOnClickListener(new CategoryFollowClickListener(this, GameCategoryAdapter.this));
		}

		public void bind(int position, GameCategory gameCategory) {
			this.position = position;
			this.gameCategory = gameCategory;
			float leftRightMargin = mContext.getResources().getDimension(R.dimen.common_left_right_margin);
			int topBottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
			// Half of one inner gap is the screen width minus both outer margins and four item
			// widths, split over three gaps and halved. With width 1080, margin 40 and item 200:
			// (1080-80-800)/3/2 = 33.
			int itemWithMarginLeft = (int) ((DisplayUtils.getScreenWidth() - leftRightMargin * 2 - mContext.getResources().getDimension(R.dimen.common_size_parent_a7) * 4) / 3 / 2);
			// Gravity pulls each tile toward the side that carries its padding. Columns 1 and 2
			// pad toward each other.
			switch (position % 4) {//每行4个, 外侧用左右边距, 内侧各占间隔的一半
				case 0:
					ViewCompat.setPaddingRelative(gameView, (int) leftRightMargin, topBottomMargin, 0, topBottomMargin);
					gameView.setGravity(Gravity.START);
					break;
				case 1:
					ViewCompat.setPaddingRelative(gameView, 0, topBottomMargin, itemWithMarginLeft, topBottomMargin);
					gameView.setGravity(Gravity.END);
					break;
				case 2:
					ViewCompat.setPaddingRelative(gameView, itemWithMarginLeft, topBottomMargin, 0, topBottomMargin);
					gameView.setGravity(Gravity.START);
					break;
				case 3://左右间距
					ViewCompat.setPaddingRelative(gameView, 0, topBottomMargin, (int) leftRightMargin, topBottomMargin);
					gameView.setGravity(Gravity.END);
					break;
			}
			gameView.requestLayout();
			if (gameCategory != null) {
				gameView.avatarView.setAvatarGame(gameCategory.tIconThumb.pcBuff);
				String gameName = CategoryName.getLocalizedName(gameCategory);
				gameView.titleName.setText(gameName);
				// Status is 2 when the id is selected, otherwise 1 when not followed, otherwise 3.
				// Selection wins over the followed flag.
				int state = 3;
				if (GameCategoryAdapter.this.isSelected(String.valueOf(gameCategory.iGameBelongId))) {
					state = 2;
				} else {
					if (gameCategory.iIsFollowed != 1) {
						state = 1;
					}
				}
				gameView.followButton.setStatus(state);
			}
		}
	}
}

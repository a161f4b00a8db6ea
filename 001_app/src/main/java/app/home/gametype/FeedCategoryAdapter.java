/*
 * Acts as the binder for a CommonFeed2_3 view that shows game categories. Callers replace the list
 * or prepend one entry, and each change asks the feed view to redraw. Each bound row shows the
 * icon, the add count and the localized name, and sends clicks to one FeedClickListener.
 */
package app.home.gametype;

import android.view.View;

import com.syvitia.android.im.core.model.GameCategory;
import com.pelvobex.appres.view.CommonFeed2_3;

import app.chat.room.CategoryName;
import app.parse.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedCategoryAdapter implements CommonFeed2_3.FeedBinder {
	public FeedClickListener listener;
	public CommonFeed2_3 feedView;
	public List<GameCategory> categories;

	public FeedCategoryAdapter(CommonFeed2_3 feedView) {
		this.feedView = feedView;
		this.categories=new ArrayList<>();
	}

	public void setCategories(List<GameCategory> categories) {
		// A null or empty list is ignored and the old items stay shown, so the list cannot be
		// cleared through here.
		if (categories != null && !categories.isEmpty()) {
			this.categories.clear();
			this.categories.addAll(categories);
			if(feedView!=null){
				feedView.notifyDataSetChanged();
			}
		}
	}

	public void setListener(FeedClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return categories == null ? 0 : categories.size();
	}

	public void prependCategory(GameCategory category){
		if (category!=null){
			// Inserts at index 0, so every existing item moves one position later. A null category
			// is ignored.
			this.categories.add(0,category);
			if(feedView!=null){
				feedView.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void bindViewHolder(CommonFeed2_3.FeedViewHolder holder, int position) {
		GameCategory category = categories.get(position);
		holder.avatarView.setAvatarGame(category.tIconThumb.pcBuff);
		// A zero count hides the count view with INVISIBLE, which keeps its space in the row.
		if (category.iSnsAddCount != 0) {
			holder.gamerCountView.setText(StringUtils.formatFileSize(category.iSnsAddCount));
			holder.gamerCountView.setVisibility(View.VISIBLE);
		} else {
			holder.gamerCountView.setVisibility(View.INVISIBLE);
		}
		holder.nameView.setText(CategoryName.getLocalizedName(category));
		holder.followView.setVisibility(View.GONE);
		// The click handler captures position and category at bind time, so it reports the item as
		// it was when last bound.
		holder.contentView.setOnClickListener(new FeedItemClickListener(FeedCategoryAdapter.this, position, category));
	}

	public interface FeedClickListener {
		void onFeedClick(int position, View view, GameCategory category);
	}
}

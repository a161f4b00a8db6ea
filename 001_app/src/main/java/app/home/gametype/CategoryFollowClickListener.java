/*
 * Forwards a click on a category's follow button to the adapter's listener. It reads the holder's
 * position and category at click time, so it reports the latest bound item.
 */
package app.home.gametype;

import android.view.View;

public class CategoryFollowClickListener implements View.OnClickListener {
	public final GameCategoryAdapter.CategoryViewHolder holder;
	public final GameCategoryAdapter adapter;

	public CategoryFollowClickListener(GameCategoryAdapter.CategoryViewHolder holder, GameCategoryAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onFollowClick(holder.position, v, holder.gameCategory);
		}
	}
}

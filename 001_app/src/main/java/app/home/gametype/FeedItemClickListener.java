/*
 * Click handler for one feed row. It passes the position and category fixed at bind time to the
 * adapter's listener, and does nothing while no listener is set.
 */
package app.home.gametype;

import android.view.View;

import com.syvitia.android.im.core.model.GameCategory;

public class FeedItemClickListener implements View.OnClickListener {
	public final FeedCategoryAdapter adapter;
	public final int position;
	public final GameCategory category;

	public FeedItemClickListener(FeedCategoryAdapter adapter, int position, GameCategory category) {
		this.adapter = adapter;
		this.position = position;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onFeedClick(position, v, category);
		}
	}
}

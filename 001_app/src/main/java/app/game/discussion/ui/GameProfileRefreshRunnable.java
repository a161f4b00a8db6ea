/*
 * Runnable that loads the activity's current tab list into its pager adapter and then notifies the
 * adapter, so the pager rebuilds its pages from that list.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;

public class GameProfileRefreshRunnable implements Runnable {

	public final GameProfileActivityNew activity;

	public GameProfileRefreshRunnable(GameProfileActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GameProfileActivityNew.getPagerAdapter(activity).setPages(GameProfileActivityNew.getTabs(activity));
		GameProfileActivityNew.getPagerAdapter(activity).notifyDataSetChanged();
	}

}

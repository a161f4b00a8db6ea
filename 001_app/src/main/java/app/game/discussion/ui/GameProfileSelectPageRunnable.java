/*
 * Runnable that moves the profile pager to the tab whose page value equals the activity's initial
 * page.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;

import app.game.adapter.GameProfileTabAdapter;

/**
 * 查找Item并显示指定Tab
 */
public class GameProfileSelectPageRunnable implements Runnable {

	public final GameProfileActivityNew activity;

	public GameProfileSelectPageRunnable(GameProfileActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// -1 stops here, as does a null or empty tab list.
		if (GameProfileActivityNew.getInitialPage(activity) == -1) {
			return;
		}
		if (GameProfileActivityNew.getTabs(activity) == null || GameProfileActivityNew.getTabs(activity).isEmpty()) {
			return;
		}
		// The match is by page value, not index: with tab pages 3, 5, 7 and initial page 5, index
		// 1 is selected. No match leaves the pager unchanged.
		for (int i = 0; i < GameProfileActivityNew.getTabs(activity).size(); i++) {
			GameProfileTabAdapter.TabInfo pageInfo = (GameProfileTabAdapter.TabInfo) GameProfileActivityNew.getTabs(activity).get(i);
			if (pageInfo.page == GameProfileActivityNew.getInitialPage(activity)) {
				GameProfileActivityNew.getViewPager(activity).setCurrentItem(i);
				break;
			}
		}
	}

}

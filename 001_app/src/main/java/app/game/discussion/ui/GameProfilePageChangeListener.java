package app.game.discussion.ui;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;

/**
 * Tab切换监听
 */
public class GameProfilePageChangeListener implements ViewPager.OnPageChangeListener {

	public final GameProfileActivityNew activity;

	public GameProfilePageChangeListener(GameProfileActivityNew activity) {
		this.activity = activity;
	}

	/**
	 * Only onPageSelected reacts. onPageScrolled and onPageScrollStateChanged are empty, so scroll offsets and state changes have no
	 * effect here.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		GameProfileActivityNew.dispatchTabSelected(activity, position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}

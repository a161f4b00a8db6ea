/*
 * Keeps the skin detail screen in step with its pager. On each page selection it takes the skin at
 * that index from the activity's list and stores it as the current skin. It then has the presenter
 * select that skin's id, refreshes the screen state and moves the adapter's selection to the same
 * position. Scroll callbacks are ignored.
 */
package app.skin;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.skin.SkinDetailActivity;
import com.syvitia.im.core.dao.model.SkinInfoNew;

public class SkinPageChangeListener implements ViewPager.OnPageChangeListener {

    public final SkinDetailActivity detailActivity;

    public SkinPageChangeListener(SkinDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        SkinDetailActivity.setSkinInfo(detailActivity, SkinDetailActivity.getSkinList(detailActivity).get(position));
        detailActivity.getPresenter().selectSkin(SkinDetailActivity.getSkinInfo(detailActivity).getISkinId());
        SkinDetailActivity.refreshState(detailActivity, SkinDetailActivity.getSkinInfo(detailActivity));
        SkinDetailActivity.getSkinAdapter(detailActivity).setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

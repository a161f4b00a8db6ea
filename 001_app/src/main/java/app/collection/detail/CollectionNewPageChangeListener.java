/*
 * Page-change listener for the new collection screen's ViewPager. Only Tc acts, passing its
 * position to CollectionNewActivity.switchPage, while onPageScrolled and Mc do nothing.
 */
package app.collection.detail;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.collection.CollectionNewActivity;

public class CollectionNewPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CollectionNewActivity activity;

    public CollectionNewPageChangeListener(CollectionNewActivity collectionNewActivity) {
        this.activity = collectionNewActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void Tc(int position) {
        CollectionNewActivity.switchPage(activity, position);
    }

    @Override
    public void Mc(int state) {

    }
}

/*
 * Adjusts the sticker screen's title bar and fragments from the page index passed to Tc. Both
 * pages hide the right-hand title text, and only pages other than 0 show the right-hand image.
 * Page 0 then calls the shop fragment's onTabSelected, and other pages reload the own-stickers
 * fragment. onPageScrolled and Mc do nothing.
 */
package app.sticker.shop;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

public class MivaRexPageListener implements ViewPager.OnPageChangeListener {

    private final MivaRexActivity activity;

    public MivaRexPageListener(MivaRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Page 0 is the shop, any other page is the user's own stickers
    @Override
    public void Tc(int i) {
        TitleBarView titleBarView = activity.getTitleBarView();
        if (i == 0) {
            titleBarView.setTitleRightTextVisibility(View.GONE);
            titleBarView.setTitleRightImageVisibility(View.GONE);
            activity.mivaRexFragment.onTabSelected();
        } else {
            titleBarView.setTitleRightTextVisibility(View.GONE);
            titleBarView.setTitleRightImageVisibility(View.VISIBLE);
            activity.myStickersFragment.reloadStickers();
        }
    }

    @Override
    public void Mc(int i) {

    }
}

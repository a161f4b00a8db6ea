package core.ui.res.listener;

import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.pelvobex.appres.view.CommonL7;

import app.skin.callback.SkinChangeListener;
import core.app.res.ColorRes;
import core.lib.theme.base.manager.ImageLoader2;

/**
 * Gives a CommonL7's tabs the current skin's tab colours when the skin changes.
 */
public class TabSkinListener implements SkinChangeListener {
    public final CommonL7 view;

    public TabSkinListener(CommonL7 view) {
        this.view = view;
    }

    @Override
    public void onSkinChanged() {
        PagerSlidingTabStrip tab = view.tab;
        tab.setTextColorResource(ImageLoader2.getInstance().getSkinResId(ColorRes.skinning_title_tab_selector));
        PagerSlidingTabStrip.updateTabStyles(tab);
    }
}

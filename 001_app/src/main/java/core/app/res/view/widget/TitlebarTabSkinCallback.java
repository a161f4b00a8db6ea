package core.app.res.view.widget;

import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

import app.skin.callback.SkinChangeListener;
import app.skin.core.SkinManager;
import core.app.res.ColorRes;
import core.lib.theme.base.manager.ImageLoader2;

/**
 * Keeps a title bar's tab colours on the current skin while the tab strip is attached to a
 * window: it listens to skin changes from attach to detach and then takes the skin's tab colours.
 */
public class TitlebarTabSkinCallback implements SkinChangeListener, View.OnAttachStateChangeListener {
    public final PagerSlidingTabStrip tabStrip;

    public TitlebarTabSkinCallback(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onSkinChanged() {
        tabStrip.setTextColorResource(ImageLoader2.getInstance().getSkinResId(ColorRes.skinning_title_tab_selector));
        PagerSlidingTabStrip.updateTabStyles(tabStrip);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        SkinManager.getInstance().addSkinChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        SkinManager.getInstance().removeSkinChangeListener(this);
    }
}

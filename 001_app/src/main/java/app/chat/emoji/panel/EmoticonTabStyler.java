/*
 * Skin binder that restyles the emoticon tab strip: apply resolves a tab background from the skin
 * attributes and resources and sets it on the strip.
 */
package app.chat.emoji.panel;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.emoji.EmoticonsFragment;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class EmoticonTabStyler extends BubbleStyleBinder {
    public final EmoticonsFragment fragment;

    public EmoticonTabStyler(EmoticonsFragment fragment, int id, String pattern) {
        super(id, pattern);
        this.fragment = fragment;
    }

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources resources) {
        // A null view or any view that is not a PagerSlidingTabStrip is left untouched.
        if (view == null || !(view instanceof PagerSlidingTabStrip)) {
            return;
        }
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) view;
        tabStrip.setTabBackground(resolveBackground(attrs, resources));
        // The strip is notified after setTabBackground so its refresh sees the new background.
        tabStrip.notifyDataSetChanged();
    }
}

/*
 * Skin attribute for bubbleMark that, on a skin change, resolves the attribute's drawable and
 * gives it to a BubbleImageView through setBubbleMark. Only BubbleImageView instances are
 * supported, and neither the attribute nor its item overrides the global flags.
 */
package com.syvitia.android.fenbevo.skin.attr;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.skinlib.core.attr.SkinAttr;
import com.syvitia.skinlib.core.attr.SkinChangeListener;
import com.syvitia.skinlib.core.attr.SkinViewItem;
import com.syvitia.skinlib.core.res.SkinResources;

import java.util.List;

/**
 * 气泡遮罩换肤
 */
public final class BubbleMarkSkin extends SkinAttr {

    @Override
    public int getAttrId() {
        return R.attr.bubbleMark;
    }

    @Override
    protected SkinViewItem createViewItem() {
        return new SkinChangeListener() {
            @Override
            public void apply(View view, List<SkinViewItem> list, SkinResources skinResources) {
                // The instanceof check also rejects null, so apply does nothing for any other
                // view.
                if (view instanceof BubbleImageView) {
                    ((BubbleImageView) view).setBubbleMark(resolveDrawable(list, skinResources));
                }
            }
        };
    }

    @Override
    public boolean isSupported(View view) {
        return view != null && view instanceof BubbleImageView;
    }
}

/*
 * Lets the skin engine restyle BubbleImageView bubbles. The provider ties the bubbleMark attribute
 * to BubbleImageView instances, and its handler builds a drawable from the collected attributes
 * and skin resources and sets it as the view's bubble mark.
 */
package com.syvitia.android.fenbevo.skin.bubble;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

/**
 * {@link BubbleImageView} 气泡的处理
 */
public final class BubbleViewSkin extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return R.attr.bubbleMark;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new BubbleViewAttr();
    }

    @Override
    public final boolean matches(View v) {
        return v != null && v instanceof BubbleImageView;
    }

    private class BubbleViewAttr extends SkinAttrHandler {

        @Override
        public final void apply(View view, List<SkinAttr> attrs, SkinResourceAccess resource) {
            // The type check guards the cast; views of other types are left unchanged.
            if (view instanceof BubbleImageView)
                ((BubbleImageView) view).setBubbleMark(createDrawable(attrs, resource));
        }
    }

}

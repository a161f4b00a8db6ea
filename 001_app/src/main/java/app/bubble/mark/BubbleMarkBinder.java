/*
 * Skin attribute binder handed out by BubbleMarkProvider. When the skin engine applies it, it
 * resolves a drawable from the attribute list and resources through the inherited resolveDrawable
 * and sets it as the bubble mark.
 */
package app.bubble.mark;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;

import app.skin.core.SkinResources;

import java.util.List;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

/**
 * Applies the resolved bubbleMark skin attribute to a {@link BubbleImageView}.
 */
public class BubbleMarkBinder extends BubbleStyleBinder {

    public final BubbleMarkProvider provider;

    public BubbleMarkBinder(BubbleMarkProvider factory) {
        this.provider = factory;
    }

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources resources) {
        // Views of any other type are skipped, so apply has no effect on them.
        if (view instanceof BubbleImageView) {
            BubbleImageView bubbleImageView = (BubbleImageView) view;
            bubbleImageView.setBubbleMark(resolveDrawable(attrs, resources));
        }
    }
}

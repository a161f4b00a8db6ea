/*
 * Swaps a ProgressBar's progress drawable for the one resolved from the skin resources, and keeps
 * the old drawable's bounds.
 */
package app.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class ProgressDrawableApplier extends BubbleStyleBinder {

    public final ProgressDrawableAttr attr;

    public ProgressDrawableApplier(ProgressDrawableAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> skinAttrs, SkinResources resources) {
        if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar)view;
            Drawable progressDrawable = resolveDrawable(skinAttrs, resources);
            if (progressDrawable != null) {
                // The new drawable copies the current drawable's bounds so it draws in the same
                // area. This expects the bar to already hold a progress drawable, and a null
                // resolution changes nothing.
                progressDrawable.setBounds(progressBar.getProgressDrawable().getBounds());
                progressBar.setProgressDrawable(progressDrawable);
            }
        }
    }

}

/*
 * Skin attribute provider for android:progressDrawable on ProgressBars. Its handler builds the
 * progress drawable from the attribute's resource through the skin resources, and swaps it in with
 * the same bounds as the current drawable.
 */
package com.syvitia.app.framework.lm.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

/**
 * 为 ProgressBar 设置 android:progressDrawable 属性
 */
public final class ProgressDrawableAttr extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return android.R.attr.progressDrawable;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new SkinAttrHandler() {

            @Override
            public final void apply(View view, List<SkinAttr> source, SkinResourceAccess skinResources) {
                if (view instanceof ProgressBar) {
                    ProgressBar progressBar = (ProgressBar) view;
                    Drawable newDD = this.createDrawable(source, skinResources);

                    if (newDD != null) {
                        // The bounds come from the bar's current progress drawable, so the bar
                        // must already have one; when none is set, getProgressDrawable returns
                        // null and this call throws.
                        newDD.setBounds(progressBar.getProgressDrawable().getBounds());
                        progressBar.setProgressDrawable(newDD);
                    }
                }
            }
        };
    }

    @Override
    public final boolean matches(View v) {
        return v != null && v instanceof ProgressBar;
    }
}

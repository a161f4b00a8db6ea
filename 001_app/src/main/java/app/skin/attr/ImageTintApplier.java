/*
 * Applies a skinned tint to several widget kinds, each in its own way. Image views are tinted
 * through SkinManager, and switches get fixed thumb, track and highlight colors. Check boxes
 * before Lollipop get a built selector background, and text views or common layouts get a skinned
 * background. ImageTintAttr decides which views reach apply and supplies the text-or-layout test.
 */
package app.skin.attr;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import app.resources4.AppResourceIds;
import app.resources4.DrawableIds;
import app.skin.core.SkinManager;
import app.skin.core.SkinResources;
import app.util.DisplayUtils;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class ImageTintApplier extends BubbleStyleBinder {

    public final ImageTintAttr attr;

    public ImageTintApplier(ImageTintAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> viewAttrs, SkinResources createResources) {
        // Only "color" values are handled. A null view or any other value type does nothing.
        if (view == null || !"color".equals(attrValueType)) {
            return;
        }

        if (view instanceof ImageView) {
            SkinManager.getInstance().applyImageTint(view, attrValueRefId);
        } else if (view instanceof SwitchCompat) {
            SwitchCompat switchCompat = (SwitchCompat) view;
            switchCompat.setSwitchMinWidth(DisplayUtils.dpToPx(50.0F));
            // The switch colors come from fixed resource ids rather than attrValueRefId. The
            // skinned value only decides whether this branch runs.
            switchCompat.setThumbTintList(SkinManager.getInstance().getColorStateList(AppResourceIds.c1));
            switchCompat.setTrackTintList(SkinManager.getInstance().getColorStateList(AppResourceIds.skinning_switch_track_selector));
            switchCompat.setHighlightColor(SkinManager.getInstance().getColor(AppResourceIds.c4));
        } else if (view instanceof AppCompatCheckBox && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable checkDrawable = SkinManager.getInstance().getDrawableWithTint(DrawableIds.svg_choice2, AppResourceIds.c4);
            // If either tinted drawable cannot be built, the method returns and the check box
            // keeps its existing background.
            if (checkDrawable == null) {
                return;
            }

            checkDrawable.setBounds(0, 0, DisplayUtils.dpToPx(24.0F), DisplayUtils.dpToPx(24.0F));
            Drawable nCheckDrawable = SkinManager.getInstance().getDrawableWithTint(DrawableIds.svg_choice, AppResourceIds.c8);
            if (nCheckDrawable == null) {
                return;
            }
            nCheckDrawable.setBounds(0, 0, DisplayUtils.dpToPx(24.0F), DisplayUtils.dpToPx(24.0F));
            StateListDrawable selector = new StateListDrawable();
            // The checked entry is added first because StateListDrawable picks the first entry
            // that matches. The empty state set matches every state, so it must be added last.
            selector.addState(new int[]{android.R.attr.state_checked}, checkDrawable);
            selector.addState(new int[]{}, nCheckDrawable);
            selector.setBounds(0, 0, DisplayUtils.dpToPx(24.0F), DisplayUtils.dpToPx(24.0F));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(selector);
            } else {
                view.setBackgroundDrawable(selector);
            }
        } else if (ImageTintAttr.isTextOrLayout(attr, view)) {
            SkinManager.getInstance().setBackgroundSkin(view, attrValueRefId);
        }
    }

    @Override
    public boolean isDeferred() {
        return true;
    }
}

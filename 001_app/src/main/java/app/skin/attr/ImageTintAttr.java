/*
 * Matches the skinImageTint attribute on image views, text views, three common layout classes,
 * switches and compat check boxes. It creates an ImageTintApplier for each match and marks the
 * attribute deferred.
 */
package app.skin.attr;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources4.AttrIds;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class ImageTintAttr extends SkinAttrFactory {

    @Override
    public SkinAttr getInstance() {
        return new ImageTintApplier(this);
    }

    /**
     * Groups TextView and its subclasses with LinearLayout, RelativeLayout and FrameLayout. Views
     * of any other layout class fail this test.
     */
    public final boolean isTextOrLayoutView(View view) {
        return view instanceof TextView || view instanceof LinearLayout || view instanceof RelativeLayout || view instanceof FrameLayout;
    }

    @Override
    public boolean acceptsView(View view) {
        return view instanceof ImageView || isTextOrLayoutView(view) || view instanceof SwitchCompat || view instanceof AppCompatCheckBox;
    }

    @Override
    public boolean isDeferred() {
        return true;
    }

    @Override
    public int getAttrId() {
        return AttrIds.skinImageTint;
    }

    // Static accessor used by ImageTintApplier
    public static boolean isTextOrLayout(ImageTintAttr imageTintAttr, View view) {
        // Delegates to the instance test on the given factory, so imageTintAttr must not be null.
        return imageTintAttr.isTextOrLayoutView(view);
    }

}

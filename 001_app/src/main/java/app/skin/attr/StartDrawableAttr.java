/*
 * Matches the framework drawableStart attribute on non-null TextViews, and creates a
 * StartDrawableApplier for each match.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class StartDrawableAttr extends SkinAttrFactory {

    @Override
    public SkinAttr getInstance() {
        return new StartDrawableApplier(this);
    }

    @Override
    public boolean acceptsView(View view) {
        return view != null && view instanceof TextView;
    }

    @Override
    public int getAttrId() {
        return android.R.attr.drawableStart;
    }
}

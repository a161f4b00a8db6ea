/*
 * Sets a TextView's hint color from a skinned color value. It runs at once rather than deferred,
 * which matches HintColorAttr.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class HintColorApplier extends BubbleStyleBinder {

    public final HintColorAttr attr;

    public HintColorApplier(HintColorAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> skinAttrs, SkinResources resources) {
        if (view instanceof TextView) {
            final TextView textView = (TextView)view;
            // Only "color" values apply, and other types leave the hint unchanged. The color is
            // loaded as a ColorStateList, so hint colors that vary by state are kept.
            if ("color".equals(attrValueType)) {
                textView.setHintTextColor(resources.getColorStateList(attrValueRefId));
            }
        }
    }

    @Override
    public boolean isDeferred() {
        return false;
    }
}

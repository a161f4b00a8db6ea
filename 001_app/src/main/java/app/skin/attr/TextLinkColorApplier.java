/*
 * Recolors spans in a TextView's text through SkinUtils.applyTextSpanSkin, passing the skinned
 * color reference and the resources. It is not deferred.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import app.skin.core.SkinResources;
import app.skin.SkinUtils;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class TextLinkColorApplier extends BubbleStyleBinder {

    public final TextLinkColorAttr attr;

    public TextLinkColorApplier(TextLinkColorAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> viewAttrs, SkinResources createResources) {
        if (!(view instanceof TextView)) {
            return;
        }

        // Any value type other than "color" is ignored and leaves the text's spans as they are.
        if ("color".equals(attrValueType)) {
            SkinUtils.applyTextSpanSkin((TextView)view, attrValueRefId, createResources);
        }
    }

    @Override
    public boolean isDeferred() {
        return false;
    }
}

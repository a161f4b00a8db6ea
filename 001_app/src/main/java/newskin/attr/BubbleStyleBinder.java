/*
 * Base for binders that push one skin value onto a view. Its isDeferred returns false, so
 * SkinItem.apply runs these binders and applyDeferred skips them.
 */
package newskin.attr;

import android.view.View;

import app.skin.core.SkinResources;

import java.util.List;

public abstract class BubbleStyleBinder extends SkinAttr {
    public BubbleStyleBinder() {

    }

    public BubbleStyleBinder(int valueId, String entryName) {
        attrValueRefId = valueId;
        attrValueType = entryName;
    }

    public boolean isDeferred() {
        return false;
    }

    public abstract void apply(View view, List<SkinAttr> attrs, SkinResources resources);
}

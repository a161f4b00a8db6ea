/*
 * Recolors the EditableColorSpan ranges inside a TextView's text when a skin is applied. Views
 * that are not TextViews, text that is not Spanned, and text without such spans are left
 * untouched. The new color comes from the skin package's value for attrValueRefId, or from the
 * adapter's text color when no skin package is given.
 */
package app.moment.feed.adapter;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.syvitia.app.framework.lm.ui.widget.span.EditableColorSpan;

import java.util.List;

import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

public class SpanColorApplier extends BubbleStyleBinder {

    private final MomentListAdapter adapter;

    public SpanColorApplier(MomentListAdapter adapter, int elementKey, String attrName) {
        super(elementKey, attrName);

        this.adapter = adapter;
    }

    @Override
    public void apply(View view, List<SkinAttr> skinAttrs, SkinResources skinPkg) {
        if(!(view instanceof TextView)) {
            return;
        }

        final CharSequence txt = ((TextView)view).getText();
        if(!(txt instanceof Spanned)) {
            return;
        }

        //Fetch all spans and apply text color
        EditableColorSpan[] spans = ((Spanned)txt)
                .getSpans(0, txt.length(), EditableColorSpan.class);
        if(spans == null || spans.length == 0) {
            return;
        }

        int newColor;
        // A null skin package falls back to the adapter's default color, so the spans are still
        // reset.
        if(skinPkg == null) {
            newColor = MomentListAdapter.textColorOf(adapter);
        } else {
            newColor = skinPkg.getColor(attrValueRefId);
        }

        // Each span is changed in place, and all of them receive the same color.
        for(EditableColorSpan span : spans) {
            span.setColor(newColor);
        }
    }

}

/*
 * Skin attribute binder that recolours the EditableColorSpan spans inside a TextView's text when a
 * skin is applied. apply does nothing for views that are not TextViews, for text that is not
 * Spanned or for text with no such spans; otherwise it picks one colour and sets it on every span.
 */
package app.moment.row;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.syvitia.app.framework.lm.ui.widget.span.EditableColorSpan;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import app.skin.core.SkinResources;

import java.util.List;

public class SpanColorUpdater extends BubbleStyleBinder {
    private final MomentRowBase row;

    public SpanColorUpdater(MomentRowBase row, int attr, String value) {
        super(attr, value);
        this.row = row;
    }

    @Override
    public void apply(View view, List<SkinAttr> groups, SkinResources resources) {
        if (view instanceof TextView) {
            CharSequence content = ((TextView) view).getText();
            if (content instanceof Spanned) {
                EditableColorSpan[] spans = ((Spanned) content).getSpans(0, content.length(), EditableColorSpan.class);
                if (spans != null && spans.length > 0) {
                    // Without skin resources the colour comes from the row through
                    // MomentRowBase.getTextColor; otherwise it is resolved from the inherited
                    // attrValueRefId.
                    int color = resources == null ? MomentRowBase.getTextColor(row) : resources.getColor(attrValueRefId);
                    for (EditableColorSpan editableColorSpan : spans) {
                        editableColorSpan.setColor(color);
                    }
                }
            }
        }
    }
}

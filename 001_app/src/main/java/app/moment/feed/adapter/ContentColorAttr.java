package app.moment.feed.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

/**
 * Colours a moment's content text with the colour the adapter hands in (t5), from the active skin
 * when one is given and from the app's resources otherwise (holders apply it once with no skin).
 */
public class ContentColorAttr extends BubbleStyleBinder {
    public final MomentListAdapter adapter;

    public ContentColorAttr(MomentListAdapter adapter, int colorId, String entryName) {
        super(colorId, entryName);
        this.adapter = adapter;
    }

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources resources) {
        if (view instanceof TextView) {
            int color = resources != null ? resources.getColor(attrValueRefId)
                    : ContextCompat.getColor(view.getContext(), attrValueRefId);
            ((TextView) view).setTextColor(color);
        }
    }
}

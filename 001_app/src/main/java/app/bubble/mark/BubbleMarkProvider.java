/*
 * Connects the bubbleMark attribute to the skin system. getAttrId names the attribute, acceptsView
 * limits it to BubbleImageView instances, and getInstance returns a new BubbleMarkBinder per
 * request, linked back to this factory.
 */
package app.bubble.mark;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.bubbleview.BubbleImageView;
import com.syvitia.android.pelvobex.R;

import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class BubbleMarkProvider extends SkinAttrFactory {

    @Override
    public SkinAttr getInstance() {
        return new BubbleMarkBinder(this);
    }

    @Override
    public boolean acceptsView(View view) {
        return view != null && view instanceof BubbleImageView;
    }

    @Override
    public int getAttrId() {
        return R.attr.bubbleMark;
    }
}

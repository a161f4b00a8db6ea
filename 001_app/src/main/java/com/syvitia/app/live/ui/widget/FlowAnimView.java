/*
 * Hosts a FlowAnimDrawable as the view's background and forwards setup and tap calls to it.
 * Emission stops when the window is no longer visible, and taps are ignored while the view is not
 * shown.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.app.framework.util.ViewUtil;

public class FlowAnimView extends View {

    private FlowAnimDrawable drawable;

    public FlowAnimView(Context context) {
        this(context, null);
    }

    public FlowAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawable = new FlowAnimDrawable(context);
        ViewUtil.setBackgroundCompat(this, drawable);
    }

    /**
     * @param resIds drawable res.
     */
    public void setParams(int... resIds) {
        if (drawable != null) {
            drawable.setParams(resIds);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Stopping here also ends every active animator, so items in flight vanish rather than
        // resume later.
        if (visibility != VISIBLE && drawable != null) {
            drawable.stop();
        }
    }

    public final void addLikeView() {
        if (drawable != null && isShown()) {
            drawable.addLikeView();
        }
    }
}

/*
 * A ScrollView that passes every scroll-position change to one optional listener, with the new and
 * old x and y offsets unchanged.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RLScrollView extends ScrollView {
    public RLScrollView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
    }

    public RLScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RLScrollView(Context context) {
        super(context);
    }
    /**
     * There is one listener slot: setting a new listener replaces the old one, and null turns
     * reporting off.
     */
    private OnScrollListener scrollListener;

    public void setOnScrollListener(OnScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    public interface OnScrollListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class handles the change first, so the listener runs after the view's own
        // scroll handling is done.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(x, y, oldx, oldy);
        }
    }
}

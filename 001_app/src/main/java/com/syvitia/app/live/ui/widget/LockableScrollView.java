/*
 * A ScrollView whose scrolling can be switched off. While disabled it neither claims touch
 * gestures nor intercepts them from its children.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    private boolean scrollingEnabled = true;
    public LockableScrollView(Context context) {
        super(context);
    }
    public LockableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public LockableScrollView(Context context,AttributeSet attrs){
        super(context, attrs);
    }
    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, ACTION_DOWN returns false, so this view is not sent the rest of that
        // gesture. All other actions still go to ScrollView.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollingEnabled) {
                    return super.onTouchEvent(ev);
                }
                break;
            default:
                return super.onTouchEvent(ev);
        }
        return scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the children while scrolling is off.
        if (!scrollingEnabled)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}

/*
 * Reports the vertical scroll position to a listener, both during touch and while the view keeps
 * moving after the finger lifts. Each touch event reports the current position. On release, a
 * Handler polls getScrollY until two reads match, reporting every read.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public interface ScrollPositionListener {
        void onScroll(int scrollY);
    }

    private ScrollPositionListener scrollListener;
    private int lastScrollY;

    public CustomScrollView(Context context) {
        super(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setOnScrollListener(ScrollPositionListener l) {
        this.scrollListener = l;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = CustomScrollView.this.getScrollY();
            // Keep polling while the scroll position is still changing
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                // Polls every 5 ms while the view is moving. Once two reads match, polling stops
                // after one last report of the resting position.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (scrollListener != null) {
                scrollListener.onScroll(scrollY);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            lastScrollY = this.getScrollY();
            scrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Polling starts 20 ms after the finger lifts. lastScrollY holds the position
                // reported for this event, so any motion since then keeps the poll going.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }
}

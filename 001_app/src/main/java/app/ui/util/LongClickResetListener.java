/*
 * Touch listener that swallows the finger-up event after a long click, using a boolean view tag as
 * the marker.
 */
package app.ui.util;

import android.view.MotionEvent;
import android.view.View;

import app.res.strings.ViewIds;

/**
 * 重置ClickLister的长按事件
 */
public final class LongClickResetListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (view ==null){
                return false;
            }
            // The tag must hold a Boolean; returning true on ACTION_UP consumes the event so the
            // view's own click handling does not run, and the tag is reset for the next touch.
            if ((boolean)view.getTag(ViewIds.TAG_LONG_CLICK)) {
                view.setTag(ViewIds.TAG_LONG_CLICK,false);
                return true;
            }
        }
        return false;
    }
}

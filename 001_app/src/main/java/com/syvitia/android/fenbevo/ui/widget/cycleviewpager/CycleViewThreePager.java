/*
 * A variant of the cycle pager whose wrap logic keeps two positions at each end: it starts at
 * position 2, advances by one animated step, and tracks the page from scroll offsets instead of
 * selection events. When a scroll comes within 1% of a page boundary, handlePageScrolled updates
 * currentIndex, remaps the wrap positions in cycle mode and moves the indicator. It then sets
 * needsReposition, and the unanimated jump to the remapped page happens on the next touch move.
 */
package com.syvitia.android.fenbevo.ui.widget.cycleviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class CycleViewThreePager extends CycleViewPager {

    public CycleViewThreePager(Context context) {
        super(context);
    }

    public CycleViewThreePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void setStartItem(List<View> list, int index) {
        if (cycle) {
            // In cycle mode every page stays attached, so remapped jumps never rebuild a page.
            setOffscreenPageLimit(list.size());
        }
        // The index argument is ignored; the pager always starts at position 2.
        setCurrentItem(2, true);
        currentIndex =2;
    }

    @Override
    protected final void scrollToNext() {
        // No wrap is done here; handlePageScrolled remaps once the scroll lands.
        setCurrentItem(currentIndex + 1, true);
    }

    @Override
    protected final void handlePageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This branch handles a scroll resting on a different page. Example with 8 views (last =
        // 6): landing on 6 sets currentIndex to 2 and dot 0; landing on 1 sets currentIndex to 5
        // and dot 3.
        if (position != currentIndex && positionOffset < 0.01f) {
            currentIndex = position;
            int last = views.size() - 2;
            if (cycle) {
                if (position <= 1) {
                    currentIndex = last - 1;
                } else if (position >= last) {
                    currentIndex = 2;
                }
                position = currentIndex - 2;
                needsReposition = true;
            }
            if (indicator != null) {
                indicator.setIndicator(position);
            }
        } else if (position == currentIndex && positionOffset > 0.99f) {
            int last = views.size() - 2;
            currentIndex++;
            position = currentIndex;
            if (cycle) {
                if (currentIndex <= 1) {
                    currentIndex = last - 1;
                } else if (currentIndex >= last) {
                    currentIndex = 2;
                }
                position = currentIndex - 2;
                needsReposition = true;
            }
            if (indicator != null) {
                indicator.setIndicator(position);
            }
        }


    }

    @Override
    protected final void onPageSelected(int pos) {
        // Change indicators in handlePageScrolled
    }

    /**
     * Set when currentIndex was remapped to a wrap counterpart; the next ACTION_MOVE consumes it.
     */
    boolean needsReposition = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret;
        // The move event is consumed, so the jump to currentIndex happens without that event also
        // scrolling the pager.
        if (event.getAction() == MotionEvent.ACTION_MOVE && needsReposition) {
            needsReposition = false;
            setCurrentItem(currentIndex, false);
            ret = true;
        } else {
            ret = super.onTouchEvent(event);
        }

        return ret;
    }

}

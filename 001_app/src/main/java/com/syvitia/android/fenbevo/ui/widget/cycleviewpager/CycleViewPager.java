/*
 * A horizontally paging banner that shows a caller-supplied list of views and can advance itself
 * on a timer. setData fills the shared views list, which the inner adapter serves page by page,
 * and then picks the start page. The listener registered in init forwards scroll state, scroll
 * offsets and selection to overridable handlers, which update currentIndex and the dot indicator.
 * autoScrollTask reposts itself every interval milliseconds while wheel is set and no touch is in
 * progress; touches and drags cancel it, and the idle scroll state posts it again. In cycle mode
 * the first and last positions act as wrap-around slots, and the pager jumps without animation to
 * the matching inner page.
 */
package com.syvitia.android.fenbevo.ui.widget.cycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚动控件
 */
public class CycleViewPager extends IndexViewPager {
    /**
     * Pages in adapter order, also indexed directly by currentIndex; setData replaces the
     * contents, and the adapter's count is the list size.
     */
    protected List<View> views = new ArrayList<>();

    protected CyclePagerAdapter adapter = new CyclePagerAdapter();

    /**
     * Milliseconds between auto-scroll steps, and also the pause before auto-scroll resumes after
     * a touch or a settled scroll; setTime affects only later posts.
     */
    protected int interval = 5000;
    /**
     * Adapter position of the page being shown, remapped away from the wrap slots in cycle mode;
     * the idle scroll state snaps back to it.
     */
    protected int currentIndex = 0;
    /**
     * Set while a finger is down or a scroll is dragging or settling; while it is set,
     * autoScrollTask skips its step and does not repost.
     */
    protected boolean touching = false;
    /**
     * When set, position 0 and the last position are wrap slots, and setStartItem starts at
     * position 1.
     */
    protected boolean cycle = false;
    /**
     * Gates every auto-scroll step; setWheel(true) also forces cycle on.
     */
    protected boolean wheel = false;

    protected com.syvitia.android.fenbevo.ui.widget.cycleviewpager.listener.OnCycleViewPagerListener listener;

    protected CycleViewThreePagerIndicator indicator;

    public CycleViewPager(Context context) {
        super(context);
        init(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        // Keeps up to three pages on each side of the current one attached, so the banner's
        // neighbours are not rebuilt on every swipe.
        this.setOffscreenPageLimit(3);
        // Routes ViewPager callbacks into this class's handlers, so subclasses change behaviour by
        // overriding them rather than by adding listeners.
        this.addOnPageChangeListener(pageChangeListener);

    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<View> list) {
        views.clear();
        // An empty list hides the pager and leaves the adapter as it was; the list must not be
        // null.
        if (list.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            this.views.addAll(list);
            // getItemPosition returns POSITION_NONE, so pages left from earlier data are dropped
            // rather than reused.
            setAdapter(adapter);// 设置适配器
            // When cycle is set, the index passed here is ignored and the pager starts at position
            // 1.
            setStartItem(list, 0);
        }
    }

    protected void setStartItem(List<View> list, int index) {
        if (list.size() <= 0) {
            index = 0;
        }
        // For example, with views A, B, C and D and cycle on, the pager opens on B, the first page
        // after the wrap slot.
        setCurrentItem(cycle ? 1 : index);
    }

    /**
     * Takes effect for the start page only if called before setData.
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * 设置是否自动滚动
     *
     * @param wheel
     */
    public void setWheel(boolean wheel) {
        this.wheel = wheel;
        if (wheel) {
            cycle = true;
            // Each call with true posts one more task. Turning wheel off posts nothing, and a task
            // already posted then sees wheel false and stops without reposting.
            postDelayed(autoScrollTask, interval);
        }
    }

    protected void scrollToNext() {
        int last = views.size() + 1;
        // The index wraps to 0 past the end: with 4 views and currentIndex 3, next is 0, which is
        // scrolled to with animation.
        int next = (currentIndex + 1) % views.size();
        if (next == last) {
            setCurrentItem(1, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    /**
     * 设置循环时间
     *
     * @param msInterval
     */
    public void setTime(int msInterval) {
        this.interval = msInterval;
    }

    /**
     * Called on every scroll frame with an empty body here; CycleViewThreePager overrides it to
     * track the page from scroll offsets.
     */
    protected void handlePageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    protected void onPageSelected(int position) {
        // In cycle mode, selecting 0 maps to last - 1 and selecting last maps to 1, and the dot
        // shown is currentIndex - 1. Example with 5 views (last = 4): selecting 4 gives
        // currentIndex 1 and dot 0; selecting 0 gives currentIndex 3 and dot 2.
        int last = views.size() - 1;
        currentIndex = position;
        if (cycle) {
            if (position == 0) {
                currentIndex = last - 1;
            } else if (position == last) {
                currentIndex = 1;
            }
            position = currentIndex - 1;
        }
        if (indicator != null) {
            indicator.setIndicator(position);
        }
    }

    protected final void onPageScrollStateChanged(int state) {
        // Dragging and settling both pause auto-scroll. Idle unlocks the linked pager, snaps to
        // currentIndex without animation, which completes any wrap jump chosen in onPageSelected,
        // and restarts the timer.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING: // 手势滑动状态
            case ViewPager.SCROLL_STATE_SETTLING:
                touching = true;
                removeCallbacks(autoScrollTask);
                break;
            case ViewPager.SCROLL_STATE_IDLE:// 静止状态

                if (linkedPager != null) {
                    // Releases the pager locked by setControlledPager once this pager is at rest.
                    linkedPager.setCanScroll(true);
                }
                setCurrentItem(currentIndex, false);

                if (listener != null) {
                    views.get(currentIndex);
                }
                touching = false;
                // Auto-scroll resumes one interval after the pager comes to rest.
                postDelayed(autoScrollTask, interval);
                break;
        }
    }

    public void setScrollable(boolean scrollable) {
        setCanScroll(scrollable);
    }


    public int getCurrentPostion() {
        // Already remapped away from the wrap slots in cycle mode, so it is an adapter position,
        // not a dot index.
        return currentIndex;
    }

    /**
     * Serves the views list directly; each page's key object is the View itself, which is why
     * isViewFromObject compares identity.
     */
    private final class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The position must lie within views. A null entry becomes a blank View that is
            // returned without being added to the container.
            View targetView = views.get(position);
            if (targetView == null) {
                targetView = new View(getContext());
            } else {
                // A view still attached to another parent is detached first, because addView
                // throws for a view that already has one.
                if (targetView.getParent() != null) {
                    ((ViewGroup) targetView.getParent()).removeView(targetView);
                }
                container.addView(targetView);
            }
            return targetView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager destroy and re-create every page whenever the data set is reported
            // as changed.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Controlled viewpager
     */
    protected IndexViewPager linkedPager;

    /**
     * Blocks the given pager's own scrolling until this pager next goes idle; passing null clears
     * the link.
     */
    public final void setControlledPager(final IndexViewPager pager) {
        if (pager != null) {
            pager.setCanScroll(false);
        }
        linkedPager = pager;
    }

    /**
     * 自动循环滚动任务
     */
    final Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            // After detachment the task returns without reposting, so the loop ends with the view.
            if (getContext() != null && ViewCompat.isAttachedToWindow(CycleViewPager.this)) {
                if (wheel) {
                    if (!touching) {
                        // With no pages the task returns without reposting, so the loop stays
                        // stopped until something posts it again.
                        if (views.size() == 0) {
                            return;
                        }
                        scrollToNext();
                        // Pending copies are removed before reposting, so this path leaves exactly
                        // one of its own posts queued.
                        removeCallbacks(autoScrollTask);
                        postDelayed(autoScrollTask, interval);// 继续延迟执行
                    } else {
                        // While a touch is active, the loop stops here; ACTION_UP or the idle
                        // scroll state starts it again.
                        removeCallbacks(autoScrollTask);
                    }
                }
            }
        }
    };

    public void setOnCycleViewPagerListener(com.syvitia.android.fenbevo.ui.widget.cycleviewpager.listener.OnCycleViewPagerListener listener) {
        this.listener = listener;
    }

    public CycleViewThreePagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void setPagerIndicator(CycleViewThreePagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Down and up pause and resume auto-scroll alongside the scroll-state handler. Cancel is
        // not handled here, so touching stays set until the scroll goes idle.
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            removeCallbacks(autoScrollTask);
        } else if (action == MotionEvent.ACTION_UP) {
            touching = false;
            postDelayed(autoScrollTask, interval);
        }
        return super.onTouchEvent(ev);
    }

    // 将页面变化事件转发给本控件的处理方法
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageScrollStateChanged(int state) {
            CycleViewPager.this.onPageScrollStateChanged(state);
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            CycleViewPager.this.handlePageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public final void onPageSelected(int position) {
            CycleViewPager.this.onPageSelected(position);
        }
    };

    /** True while a finger is down on the banner, which pauses its auto-scroll. */
    public boolean isBannerDragging() {
        return touching;
    }

}

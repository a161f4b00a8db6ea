/*
 * Scroll listener for list views that pauses image requests for the activity while the list
 * scrolls and resumes them when it settles. It forwards every event to an optional wrapped
 * listener. It also tracks the first visible item to report a scroll direction and a position to a
 * callback.
 */
package app.moment.link;

import android.app.Activity;
import android.widget.AbsListView;

import com.syvitia.imageshow.ImageShow;

public class ScrollPauseListener implements AbsListView.OnScrollListener {

    public interface ScrollCallback {
        void onPositionChanged(int position, boolean down, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public ImageShow imageShow;
    public Activity activity;
    /**
     * Together with pauseOnFling, selects which scroll states pause loading; the idle state always
     * resumes.
     */
    public final boolean pauseOnTouchScroll;
    public final boolean pauseOnFling;
    public final AbsListView.OnScrollListener wrappedListener;
    /**
     * Starts at 0 and changes only when a change is reported.
     */
    public int lastFirstItem;
    public ScrollCallback callback;

    public ScrollPauseListener(Activity activity, boolean pauseOnTouchScroll,
                               boolean pauseOnFling, ScrollCallback callback) {
        this(activity, pauseOnTouchScroll, pauseOnFling, null, callback);
    }

    public ScrollPauseListener(Activity activity, boolean pauseOnTouchScroll,
                               boolean pauseOnFling, AbsListView.OnScrollListener customListener, ScrollCallback callback) {
        this.imageShow = ImageShow.getInstance();
        this.activity = activity;
        this.pauseOnTouchScroll = pauseOnTouchScroll;
        this.pauseOnFling = pauseOnFling;
        this.wrappedListener = customListener;
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any other state changes nothing here but is still forwarded.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                imageShow.resumeRequests(activity);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnTouchScroll) {
                    imageShow.pauseRequests(activity);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    imageShow.pauseRequests(activity);
                }
                break;
        }
        // The wrapped listener sees the state after pausing or resuming has been applied.
        if (wrappedListener != null) {
            wrappedListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        if (null != wrappedListener) {
            wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // There is no report while the first visible item is 0 or unchanged, so reaching the top
        // is not reported and lastFirstItem keeps its earlier value.
        if (null != callback && firstVisibleItem != 0 && lastFirstItem != firstVisibleItem) {
            boolean down = firstVisibleItem < lastFirstItem ? false : true;
            lastFirstItem = firstVisibleItem;
            // Scrolling down reports the first visible item; scrolling up reports the index just
            // past the visible range, e.g. first 10 with 5 visible after having been at 12 reports
            // 15.
            if (down) {
                callback.onPositionChanged(firstVisibleItem, down, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            else {
                callback.onPositionChanged(firstVisibleItem + visibleItemCount, down, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}

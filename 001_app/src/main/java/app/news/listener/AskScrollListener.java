/*
 * Follows the ask list's scrolling to move a shared scale value on the fragment's ask model, slide
 * the ask button out or in by scroll direction, and pause image requests while the list moves.
 */
package app.news.listener;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.news.NewsAskFragment;
import com.syvitia.imageshow.ImageShow;

import com.syvitia.util2.LogUtils;

public class AskScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set after an event is forwarded during a user scroll. The next onScrolled then skips the
     * model update and clears it again.
     */
    public boolean ignoreNextScroll;
    /**
     * True from any non-idle scroll state until the list reports idle.
     */
    public boolean isUserScrolling;
    public final NewsAskFragment owner;

    public AskScrollListener(NewsAskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (NewsAskFragment.getAskModel(owner) == null) {
            return;
        }
        // The model's value is negated back to an offset and dy is added. For example, value -100
        // and dy 15 give 115 to scaleValue.
        int lastValue = -NewsAskFragment.getAskModel(owner).getValue();
        // While the user is scrolling, only every other scroll event is forwarded.
        if (!ignoreNextScroll) {
            int scrollY = lastValue + dy;
            LogUtils.debug("onScrolled", "onScrolled_scrollY:" + scrollY);
            NewsAskFragment.getAskModel(owner).scaleValue(scrollY);
            if (isUserScrolling) {
                ignoreNextScroll = true;
            }
        } else {
            ignoreNextScroll = false;
        }
        LogUtils.debug("onScrolled", "onScrolled_dy:" + dy);

        // This runs on every event, including skipped ones. Only moves larger than 20 in one event
        // act: down slides the button out, up slides it in, and smaller moves leave it alone.
        if (dy > 20) {
            NewsAskFragment.slideOutOf(owner, NewsAskFragment.getAskButton(owner));
        } else if (dy < -20) {
            NewsAskFragment.slideInOf(owner, NewsAskFragment.getAskButton(owner));
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Image requests resume only when the list is idle. Dragging and settling both pause
            // them.
            ImageShow.getInstance().resumeRequests(owner);
            isUserScrolling = false;
        } else {
            ImageShow.getInstance().pauseRequests(owner);
            isUserScrolling = true;
        }
    }
}

/*
 * Forwards list scroll deltas to the parent callback's scale value and pauses image requests while
 * the list moves. It follows the same scheme as AskScrollListener but has no button sliding or
 * logging.
 */
package app.news.listener;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterFragment;
import com.syvitia.imageshow.ImageShow;

public class GameCenterScrollListener extends RecyclerView.OnScrollListener {
    public final NewsGameCenterFragment owner;
    /**
     * True from any non-idle scroll state until the list reports idle.
     */
    public boolean isUserScrolling;
    /**
     * Set after an event is forwarded during a user scroll and cleared by the next event, which is
     * skipped.
     */
    public boolean ignoreNextScroll;

    public GameCenterScrollListener(NewsGameCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (NewsGameCenterFragment.getParentCallback(owner) == null) {
            return;
        }
        // The parent's value is negated back to an offset and dy added. For example, value -60 and
        // dy 10 give 70.
        int lastValue = -NewsGameCenterFragment.getParentCallback(owner).getValue();
        // While the user is scrolling, only every other scroll event is forwarded.
        if (!ignoreNextScroll) {
            NewsGameCenterFragment.getParentCallback(owner).scaleValue(lastValue + dy);
            if (isUserScrolling) {
                ignoreNextScroll = true;
            }
        } else {
            ignoreNextScroll = false;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageShow.getInstance().resumeRequests(owner);
            isUserScrolling = false;
        } else {
            ImageShow.getInstance().pauseRequests(owner);
            isUserScrolling = true;
        }
    }
}

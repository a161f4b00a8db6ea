/*
 * Drives the all-games header scaling from RecyclerView scroll deltas and tells the image loader
 * whenever the scroll state changes. While a scroll is in progress, the two flags cause every
 * other onScrolled call to be skipped; when idle, every call is applied.
 */
package app.news.listener;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.news.NewsAllGamesFragment;
import com.syvitia.imageshow.ImageShow;

public class AllGamesScrollListener extends RecyclerView.OnScrollListener {
    public final NewsAllGamesFragment fragment;

    /**
     * Set by onScrollStateChanged: true for any non-idle state, false once idle.
     */
    public boolean scrolling;
    public boolean skipNextScroll;

    public AllGamesScrollListener(NewsAllGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (NewsAllGamesFragment.getScrollHelper(fragment) == null) {
            return;
        }
        // Example: a helper offset of 20 and a dy of 12 give scaleValue(-8).
        int offset = -NewsAllGamesFragment.getScrollHelper(fragment).getCurrentOffset();
        // While scrolling is true, an applied call sets skipNextScroll, the next call only clears
        // it, and the call after that is applied again.
        if (!skipNextScroll) {
            NewsAllGamesFragment.getScrollHelper(fragment).scaleValue(offset + dy);
            if (scrolling) {
                skipNextScroll = true;
            }
        } else {
            skipNextScroll = false;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both branches refresh the image load state. Only the idle branch snaps the list back to
        // the top and clears scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageShow.getInstance().updateLoadState(fragment);
            NewsAllGamesFragment.scrollToTopOf(fragment);
            scrolling = false;
        } else {
            ImageShow.getInstance().updateLoadState(fragment);
            scrolling = true;
        }
    }
}

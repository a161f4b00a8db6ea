/*
 * Starts loading more discussion items before the end of the list is reached, based on the
 * fragment's adapter, layout manager and load-more helper.
 */
package app.game.discussion.ui;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionBaseFragment;

public class DiscussionScrollListener extends RecyclerView.OnScrollListener {

    private final GameProfileDiscussionBaseFragment fragment;

    public DiscussionScrollListener(GameProfileDiscussionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        int count = fragment.adapter.getItemCount();

        // Fires when the last visible position is within six of the end and the scroll moves right
        // or down. For example, with 20 items, position 14 or later triggers it. It fires on every
        // such scroll event, not once.
        if (fragment.layoutManager.findLastVisibleItemPosition() >= count - 6 && (dx > 0 || dy > 0)) {
            // The container may not be set yet, and the call is skipped then.
            if (fragment.loadMoreHelper.getLoadMoreContainer() != null) {
                fragment.loadMoreHelper.getLoadMoreContainer().tryLoadMore(false);
            }
        }
    }
}

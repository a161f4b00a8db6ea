/*
 * Scrolls the video screen's comment list to one row. It uses the adapter's pending position
 * first, then the activity's page index, and otherwise the item count. A pending position or page
 * index that gets used is cleared, so it applies only once.
 */
package app.news.listener;

import android.support.v7.widget.LinearLayoutManager;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;

public class NewsVideoScrollTask implements Runnable {
    public final NewsVideoActivity activity;

    public NewsVideoScrollTask(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing happens while the recycler view is absent.
        if (NewsVideoActivity.getRecyclerView(activity) != null) {
            int index;
            if (NewsVideoActivity.getAdapter(activity).getPendingPosition() != -1) {
                index = NewsVideoActivity.getAdapter(activity).getPendingPosition();
                NewsVideoActivity.getAdapter(activity).clearPendingPosition();
            } else if (NewsVideoActivity.getPageIndex(activity) != -1) {
                index = NewsVideoActivity.getPageIndex(activity);
                NewsVideoActivity.setPageIndex(activity, -1);
            } else {
                index = NewsVideoActivity.getAdapter(activity).getItemCount();
            }
            // A negative index skips scrolling.
            if (index >= 0) {
                LinearLayoutManager manager = NewsVideoActivity.getLayoutManager(activity);
                // The target is index plus one, so index 0 scrolls to adapter position 1, aligned
                // to the top edge.
                manager.scrollToPositionWithOffset(index + 1, 0);
            }
        }
    }
}

/*
 * Runnable that scrolls the video page's recycler view back to position 0, its first item.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;

public class ScrollResetTask implements Runnable {
    public final NewsVideoActivity activity;

    public ScrollResetTask(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewsVideoActivity.getRecyclerView(this.activity).scrollToPosition(0);
    }
}

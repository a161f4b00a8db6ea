/*
 * Handles the refresh control of RecommendMomentAdapter. It reads the adapter's MomentFeedView at
 * click time and calls onRefreshComplete, or does nothing when no listener is attached.
 */
package app.moment.feed.adapter;

import android.view.View;

import app.moment.feed.MomentFeedView;

public class RefreshClickListener implements View.OnClickListener {

    private final RecommendMomentAdapter adapter;

    public RefreshClickListener(RecommendMomentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final MomentFeedView listener = adapter.listener;
        if(listener != null) {
            listener.onRefreshComplete();
        }
    }
}

/*
 * Scroll listener that keeps a reference to the detail activity. Its onScrolled only calls the
 * base implementation, so scrolling triggers nothing else.
 */
package app.moment.ui;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class SnsDetailScrollListener extends RecyclerView.OnScrollListener {

    public final SnsDetailActivity activity;

    public SnsDetailScrollListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}

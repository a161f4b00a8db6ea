package lib.client.app.ui.feature.sns.home;

import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

/**
 * Hands the feed list's vertical scrolling on to the hosting screen, which moves its header with
 * it. Pages take it off while they scroll by code.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final SnsBaseFragment<?> fragment;

    public RecyclerScrollListener(SnsBaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScrolledBy(dy);
    }

    /** Hands a vertical scroll of dy pixels on to the hosting screen. */
    public void onScrolledBy(int dy) {
        if (fragment.snsListener != null) {
            fragment.snsListener.onScrollChanged(dy);
        }
    }
}

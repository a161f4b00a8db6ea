/*
 * Keeps the all-games header scaling and the empty-state view in step with the pull-to-refresh
 * offset, and scrolls the list back to the top when the pull completes. It reads the same scroll
 * helper that AllGamesScrollListener drives, so both feed scaleValue.
 */
package app.news.listener;

import android.os.Build;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsAllGamesFragment;

public class AllGamesOffsetListener implements e.a.a.a.b.b_2 {
    public final NewsAllGamesFragment fragment;

    public AllGamesOffsetListener(NewsAllGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(boolean first, int currentOffset, int lastOffset) {
        // Without a scroll helper, neither the scaling nor the fade runs.
        if (NewsAllGamesFragment.getScrollHelper(fragment) == null) {
            return;
        }
        // Example: a helper offset of 30 and a currentOffset of 10 give scaleValue(-40).
        int offset = -NewsAllGamesFragment.getScrollHelper(fragment).getCurrentOffset() - currentOffset;
        NewsAllGamesFragment.getScrollHelper(fragment).scaleValue(offset);
        // View.setAlpha exists only from API 11, hence the version check. The fade applies only
        // while the no-data view is visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && NewsAllGamesFragment.getNoDataView(fragment).getVisibility() == View.VISIBLE) {
            float fRate = fragment.ptrFrame.getOffsetToRefresh();
            if (currentOffset <= fRate) {
                // Alpha falls linearly from 1 with no pull to 0 at the refresh threshold. With a
                // threshold of 100, an offset of 25 gives 0.75, and any offset past the threshold
                // gives 0.
                NewsAllGamesFragment.getNoDataView(fragment).setAlpha(1.0f - (((float) currentOffset) / fRate));
            } else {
                NewsAllGamesFragment.getNoDataView(fragment).setAlpha(0.0f);
            }
        }
    }

    @Override
    public void onComplete() {
        NewsAllGamesFragment.scrollToTopOf(fragment);
    }
}

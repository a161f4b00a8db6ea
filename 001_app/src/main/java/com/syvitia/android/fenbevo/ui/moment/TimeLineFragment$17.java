/*
 * Receives scroll updates for the fragment's image list. Only the first visible position and the
 * downward flag are used; the other counts are ignored.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;

final class TimeLineFragment$17 implements ImageScrollListener.ScrollCallback {
    final TimeLineFragment fragment;

    TimeLineFragment$17(TimeLineFragment timeLineFragment) {
        this.fragment = timeLineFragment;
    }

    @Override
    public final void onScrolled(int firstVisibleItem, boolean ifDown, int firstVisible, int visibleCount, int totalItemCount) {
        // Scrolling down past the list's head hides the recent-photo strip, when it holds photos.
        if (ifDown && firstVisibleItem > 1 && this.fragment.guideView != null && MediaPicker.allItems != null && MediaPicker.allItems.size() > 0) {
            // Positions 0 and 1 never trigger the hide. The null check on allItems runs before
            // size(), so an unset list is skipped.
            this.fragment.guideView.hide();
        }
    }
}

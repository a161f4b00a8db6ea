package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;

final class TimeLineFragment$17 implements ImageScrollListener.ScrollCallback {
    final TimeLineFragment fragment;

    TimeLineFragment$17(TimeLineFragment timeLineFragment) {
        this.fragment = timeLineFragment;
    }

    @Override
    public final void onScrolled(int i, boolean z, int i2, int i3, int i4) {
        // Pauses playback only when the flag is set, the first argument exceeds 1, and
        // MediaPicker.allItems is non-empty.
        if (z && i > 1 && this.fragment.mediaPlayController != null && MediaPicker.allItems != null && MediaPicker.allItems.size() > 0) {
            this.fragment.mediaPlayController.setPlaying(false);
        }
    }
}

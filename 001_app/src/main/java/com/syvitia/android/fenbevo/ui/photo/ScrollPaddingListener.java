/*
 * Adjusts the photo grid's padding on scroll, using a larger bottom padding once the end of the
 * list is visible.
 */
package com.syvitia.android.fenbevo.ui.photo;

import com.syvitia.android.fenbevo.ui.widget.moment.ImageLoadScrollListener;
import com.syvitia.android.pelvobex.R;

final class ScrollPaddingListener implements ImageLoadScrollListener.ScrollPositionListener {
    final SelectPhotoActivity activity;
    int sidePadding;
    int bottom;

    ScrollPaddingListener(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
        // Both dimensions are read once here, so each scroll callback only calls setPadding.
        this.sidePadding = this.activity.getResources().getDimensionPixelSize(R.dimen.MiniMiddleNargin);
        this.bottom = this.activity.getResources().getDimensionPixelSize(R.dimen.photo_preview_bottom_height);
    }

    @Override
    public final void onPositionChanged(int state, boolean needPause, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end is reached when the visible range covers the last item. For example, first 20,
        // visible 12 and total 32 gives 32 >= 32, so the bottom padding applies; an empty grid (0
        // + 0 >= 0) also takes this branch.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            this.activity.photoGrid.setPadding(this.sidePadding, this.sidePadding, this.sidePadding, this.bottom);
        } else {
            this.activity.photoGrid.setPadding(this.sidePadding, this.sidePadding, this.sidePadding, this.sidePadding);
        }
    }
}

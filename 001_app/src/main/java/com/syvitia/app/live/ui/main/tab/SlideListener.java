/*
 * Follows the pull-to-refresh header as it moves: each position change goes to the fragment's
 * scrollController, and a visible no-data view fades as the pull grows. When the slide completes
 * it calls snapHeader.
 */
package com.syvitia.app.live.ui.main.tab;

import android.os.Build;
import android.view.View;

import in.srain.cube.views.ptr.OnSlideListener;

final class SlideListener implements OnSlideListener {
   final LiveBaseFragment fragment;

   SlideListener(LiveBaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onPositionChanged(boolean flag, int offset, int lastOffset) {
      if(this.fragment.scrollController != null) {
         int target = -this.fragment.scrollController.getTotalCount() - offset;
         this.fragment.scrollController.getCountAt(target);
         // View.setAlpha needs API 11. With offsetToRefresh 200, an offset of 50 gives alpha 0.75,
         // and any offset above 200 gives 0.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && this.fragment.noDataView.getVisibility() == View.VISIBLE) {
            float offsetToRefresh = this.fragment.ptrFrameLayout.getOffsetToRefresh();
            if((float)offset <= offsetToRefresh) {
               this.fragment.noDataView.setAlpha(1.0F - (float)offset / offsetToRefresh);
            } else {
               this.fragment.noDataView.setAlpha(0.0F);
            }
         }
      }

   }

   @Override
   public final void onComplete() {
      this.fragment.snapHeader();
   }
}

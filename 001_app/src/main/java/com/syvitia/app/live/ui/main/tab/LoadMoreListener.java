package com.syvitia.app.live.ui.main.tab;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.c;

/**
 * Load-more trigger from the pull frame.
 */
final class LoadMoreListener implements c {
   final LiveBaseFragment fragment;

   LoadMoreListener(LiveBaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(a_2 container) {
      // Requests data only while hasMore is false; otherwise it just ends the loading state.
      if(!this.fragment.hasMore) {
         this.fragment.requestData();
      } else {
         this.fragment.setLoadingState(false);
      }

   }
}

/*
 * Passed to PtrListManager by LiveBaseFragment.initViews when load-more is enabled. On each
 * load-more event it calls requestData when the fragment's hasMore is false, and
 * setLoadingState(false) when it is true.
 */
package com.syvitia.app.live.ui.main.tab;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class LoadMoreListener implements LoadMoreHandler {
   final LiveBaseFragment fragment;

   LoadMoreListener(LiveBaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLoadMore(LoadMoreContainer container) {
      if(!this.fragment.hasMore) {
         this.fragment.requestData();
      } else {
         this.fragment.setLoadingState(false);
      }

   }
}

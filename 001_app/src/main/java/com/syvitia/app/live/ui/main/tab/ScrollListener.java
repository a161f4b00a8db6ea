/*
 * Watches the fragment's RecyclerView. It pauses both image loaders while the list moves; once the
 * list is idle it resumes them and calls snapHeader. Scroll deltas go to the fragment's
 * scrollController when one is set.
 */
package com.syvitia.app.live.ui.main.tab;

import android.support.v7.widget.RecyclerView;

import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

final class ScrollListener extends RecyclerView.OnScrollListener {
   private boolean scrolling;
   private boolean skipNextScroll;
   final LiveBaseFragment fragment;

   ScrollListener(LiveBaseFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if(this.fragment.scrollController != null) {
         int offset = -this.fragment.scrollController.getTotalCount();
         // While the state is not idle, calls alternate between forwarding to getCountAt and
         // skipping, so every second onScrolled is passed on; once idle, the skip flag stops being
         // set.
         if(!this.skipNextScroll) {
            this.fragment.scrollController.getCountAt(offset + dy);
            if(this.scrolling) {
               this.skipNextScroll = true;
            }
         } else {
            this.skipNextScroll = false;
         }
      }

   }

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // State 0 is RecyclerView.SCROLL_STATE_IDLE.
      if(newState == 0) {
         ImageLoader.getInstance().resume();
         ImageFileUtils.getInstance().resume();
         this.fragment.snapHeader();
         this.scrolling = false;
      } else {
         ImageLoader.getInstance().pause();
         ImageFileUtils.getInstance().pause();
         this.scrolling = true;
      }

   }
}

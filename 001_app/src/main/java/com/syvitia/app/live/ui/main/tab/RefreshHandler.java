/*
 * Connects the pull-to-refresh frame to LiveBaseFragment: a started refresh goes to the fragment's
 * abstract onRefreshBegin, and checkCanDoRefresh decides whether a pull may begin.
 */
package com.syvitia.app.live.ui.main.tab;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

final class RefreshHandler extends PtrDefaultHandler {
   final LiveBaseFragment fragment;

   RefreshHandler(LiveBaseFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onRefreshBegin(PtrFrameLayout frame) {
      this.fragment.onRefreshBegin(frame);
   }

   @Override
   public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      // With a null or empty item list a pull is always allowed; otherwise the library's default
      // check decides.
      List items = this.fragment.getListAdapter().getItems();
      boolean canRefresh;
      if(items != null && !items.isEmpty()) {
         canRefresh = super.checkCanDoRefresh(frame, content, header);
      } else {
         canRefresh = true;
      }

      return canRefresh;
   }
}

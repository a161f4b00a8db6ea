/*
 * Set on the list adapter by LiveBaseFragment.initViews, holding a reference back to that
 * fragment.
 */
package com.syvitia.app.live.ui.main.tab;

import com.syvitia.app.live.ui.main.adapter.holder.BaseHolder;

final class HolderListener implements BaseHolder.Marker2 {
   final LiveBaseFragment fragment;

   HolderListener(LiveBaseFragment fragment) {
      this.fragment = fragment;
   }
}

/*
 * Receives the history-video result started by updateLiveStatus and writes the cache fields on
 * AnchorLivePresenter before reporting. It keeps the anchor id and room id of the request, so the
 * report names those ids even if the presenter's key changes meanwhile.
 */
package com.syvitia.android.fenbevo.ui.profile.detail;

import android.os.SystemClock;

import com.syvitia.android.im.core.response.GetHistoryVideResp;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.Arrays;

final class HistoryVideoCallback extends ResultCallback
{
   final AnchorLivePresenter presenter;
   final long anchorId;
   final long roomId;

   HistoryVideoCallback(final AnchorLivePresenter presenter, final ApiRecycler recycler, final long anchorId, final long roomId) {
      super(recycler);
      this.presenter = presenter;
      this.anchorId = anchorId;
      this.roomId = roomId;
   }

   @Override
   public final void onResult(final int what, final Object payload) {
      final GetHistoryVideResp resp = (GetHistoryVideResp) payload;
      // With no view, nothing is cached or reported.
      if (this.presenter.view != null)
      {
         if (what == 0)
         {
            if ((resp != null) && (resp.ptVideoList != null) && (resp.ptVideoList.length > 0))
            {
               // Arrays.asList wraps the response array as a fixed-size list; an empty or missing
               // list is cached as null.
               this.presenter.videoHistory = Arrays.asList(resp.ptVideoList);
            }
            else
            {
               this.presenter.videoHistory = null;
            }
            // Stamped only on success, which starts the 20-second reuse window.
            this.presenter.lastVideoFetchTime = SystemClock.uptimeMillis();
            this.presenter.videoTotalCount = (resp != null) ? resp.iTotalCount : 0L;
            this.presenter.notifyLiveInfo(this.anchorId, this.roomId, this.presenter.videoHistory, this.presenter.videoTotalCount, true);
         }
         else
         {
            // A failure reports no videos and leaves the cache fields untouched.
            this.presenter.notifyLiveInfo(this.anchorId, this.roomId, null, 0L, true);
         }
      }
   }
}

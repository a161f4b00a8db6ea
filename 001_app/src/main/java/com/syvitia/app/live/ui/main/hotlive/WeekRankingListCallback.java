/*
 * Handles the type 4 ranking request from HotLivePresenter.loadRankings the same way as the type 1
 * request. Failure is logged and reported through onRankingError with only the code, and success
 * sends the board to onWeekRankings.
 */
package com.syvitia.app.live.ui.main.hotlive;

import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.im.bean.respones.RankingResponse;
import com.syvitia.util2.LogUtils;

final class WeekRankingListCallback extends LiveApiCallBack {
   final HotLivePresenter presenter;

   WeekRankingListCallback(HotLivePresenter presenter, ApiRecycler recycler) {
      super(recycler);
      this.presenter = presenter;
   }

   @Override
   public final void onResult(int code, String message, Object result) {
      RankingResponse response = (RankingResponse)result;
      if(code != 0) {
         LogUtils.debugLink("getRankingList " + message);
         this.presenter.presenterView.onRankingError(code);
      } else {
         this.presenter.presenterView.onWeekRankings(response.board);
      }

   }
}

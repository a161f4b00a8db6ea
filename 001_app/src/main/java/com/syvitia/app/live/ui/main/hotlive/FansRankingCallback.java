/*
 * Turns the fans-list reply requested in HotLivePresenter.loadRankings into ranking entries for
 * the presenter's view. A nonzero code goes to onRankingError. A success first saves the next
 * weekly and monthly refresh times in MingleConfig, then maps each fan to a Ranking and hands the
 * list to onAllRankings.
 */
package com.syvitia.app.live.ui.main.hotlive;

import com.syvitia.android.im.core.model.FansItem;
import com.syvitia.android.im.core.response.FansListResponse;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.im.bean.respones.RankingResponse;

import java.util.ArrayList;

final class FansRankingCallback extends ResultCallback {
   final HotLivePresenter presenter;

   FansRankingCallback(HotLivePresenter presenter, ApiRecycler recycler) {
      super(recycler);
      this.presenter = presenter;
   }

   @Override
   public final void onResult(int code, Object result) {
      FansListResponse response = (FansListResponse)result;
      // Code 0 with a null response takes neither branch, so the view hears nothing.
      if(code != 0) {
         this.presenter.presenterView.onRankingError(code);
      } else if(response != null) {
         MingleConfig config = MingleConfig.getInstance();
         // The (int) casts keep only the low 32 bits of each long time value.
         config.putInt2("live_ranking_refresh_week_time", (int)response.iNextWeekTime);
         config.putInt2("live_ranking_refresh_month_time", (int)response.iNextMonthTime);
         config.commit();
         ArrayList rankings = new ArrayList();
         if(response != null && response.ptList != null) {
            FansItem[] fans = response.ptList;
            int fanCount = fans.length;

            // Only the head image is copied; every other Ranking field stays as its constructor
            // left it.
            for(int index = 0; index < fanCount; ++index) {
               FansItem fan = fans[index];
               RankingResponse.Ranking ranking = new RankingResponse.Ranking();
               ranking.avtar = fan.pcHeadImg;
               rankings.add(ranking);
            }

            // A null ptList skips this call, so the view gets no list, not even an empty one.
            this.presenter.presenterView.onAllRankings(rankings);
         }
      }

   }
}

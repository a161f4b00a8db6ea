/*
 * The contract for a ranking presenter: one load call and a check for more. Top, weekly and full
 * lists, completion and errors are reported through RankingCallback.
 */
package com.syvitia.app.live.ui.main.livelist;

import com.syvitia.livecore.im.bean.respones.RankingResponse;

import java.util.List;

public interface RankingView extends LiveListView {

    void loadRankings();

    boolean hasMoreRankings();

    interface RankingCallback {

        void onTopRankings(List<RankingResponse.Ranking> topRankings);

        void onWeekRankings(List<RankingResponse.Ranking> weekRankings);

        void onAllRankings(List<RankingResponse.Ranking> allRankings);

        void onRankingsFinished(boolean hasMore);

        void onRankingError(int errorCode);
    }
}

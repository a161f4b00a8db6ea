/*
 * Contract between the ranking fragment and its presenter. The three load methods take a server
 * request type and answer through showRanking or onLoadError. toggleFollow answers through
 * onFollowChanged or onFollowError with the same row and position.
 */
package com.syvitia.app.live.ui.ranking.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.im.bean.respones.RankingResponse;

import java.util.List;

public interface RankingPresenter extends ActivityPresenter {
    void loadGoldRanking(int type);

    void loadGiftRanking(int type);

    void loadNewFans(int type);

    void toggleFollow(RankingResponse.Ranking rankingInfo, int pos, boolean isFollow);

    public interface RankingView {

        void showRanking(List<RankingResponse.Ranking> list);

        void onLoadError(int error);

        void onFollowChanged(RankingResponse.Ranking rankingInfo, int pos, boolean isFollow);

        void onFollowError(int error);
    }
}

/*
 * Contract for a member score screen: the presenter loads a room's scores, updates a member's
 * points or note and reports three feature switches, while results come back as score or rank
 * lists, a points response, a save notice or an error code.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.android.fenbevo.ui.union.model.MemberScoreInfo;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface MemberScoreView extends ActivityPresenter {
    void loadScores(long roomId);

    void updatePoints(long userId, String points);

    void updateMemberNote(long userId, String nick);

    boolean isScoreEnabled();

    boolean isRankingEnabled();

    boolean isPointsVisible();

    interface MemberScoreCallback {
        void onScoreSaved();

        void onPointsLoaded(GetRoomPointsResponse data);

        void onScoresLoaded(List<MemberScoreInfo> scoreList);

        void onRankLoaded(List<MemberScoreInfo> scoreList);

        void onScoreError(int errCode);
    }
}

/*
 * Declares three score state checks, loading scores for a room, and resetting or updating one
 * user's score, with a nested callback for points, score lists, load start, failure codes and
 * updated scores.
 */
package app.union.member2;

import com.syvitia.android.fenbevo.ui.union.model.MemberScoreInfo;
import com.syvitia.android.im.core.response.GetRoomPointsResponse;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface MemberScoreView extends ActivityDelegate {
    boolean isScoreEnabled();

    boolean isScoreLoading();

    boolean isScoreVisible();

    void loadScores(long roomId);

    /**
     * resetScore and updateScore take the same arguments, a new score and a user name.
     */
    void resetScore(long newScore, String userName);

    void updateScore(long newScore, String userName);

    interface MemberScoreCallback {
        void onPointsLoaded(GetRoomPointsResponse response);

        void onScoresLoaded(List<MemberScoreInfo> scores);

        void onScoreLoadStart();

        void onScoreFailed(int code);

        void onScoresUpdated(List<MemberScoreInfo> updatedScores);
    }
}

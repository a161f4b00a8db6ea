/*
 * Delivers the room points fetched by UnionRankingPresenter.loadScores to the view, or the error
 * code on failure.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.response.GetRoomPointsResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class TotalPointsCallback extends CacheHolder<GetRoomPointsResponse> {
    public final UnionRankingPresenter presenter;

    public TotalPointsCallback(UnionRankingPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GetRoomPointsResponse data) {
        // Marked loaded before the code is checked, so isScoreVisible turns true after a failed
        // fetch as well.
        UnionRankingPresenter.setPointsLoaded(presenter, true);
        if (errorCode == 0) {
            UnionRankingPresenter.getView(presenter).onPointsLoaded(data);
        } else {
            UnionRankingPresenter.getView(presenter).onScoreFailed(errorCode);
        }
    }
}

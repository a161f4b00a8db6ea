/*
 * Receives the game-room points ranking requested by UnionRankingPresenter.updateScore. On success
 * it marks the game-room data loaded, turns the response into score rows with buildRankingsFor and
 * passes them to the view's onScoresUpdated. On failure it calls onScoreLoadStart instead.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.ui.union.model.MemberScoreInfo;
import com.syvitia.android.im.core.response.GetRoomPointsRankingsResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

public class GameRoomRankingCallback extends CacheHolder<GetRoomPointsRankingsResponse> {
    public final UnionRankingPresenter presenter;
    public final long roomId;
    public final String scope;

    public GameRoomRankingCallback(UnionRankingPresenter presenter, RefTracker tracker, long roomId, String scope) {
        super(tracker);
        this.presenter = presenter;
        this.roomId = roomId;
        this.scope = scope;
    }

    @Override
    public void onEvent2(int errorCode, GetRoomPointsRankingsResponse data) {
        if (errorCode == 0) {
            UnionRankingPresenter.setGameRoomLoaded(presenter, true);
            List<MemberScoreInfo> dataList = UnionRankingPresenter.buildRankingsFor(presenter, roomId, scope, data);
            if (UnionRankingPresenter.getView(presenter) != null) {
                UnionRankingPresenter.getView(presenter).onScoresUpdated(dataList);
            }
        } else {
            if (UnionRankingPresenter.getView(presenter) != null) {
                UnionRankingPresenter.getView(presenter).onScoreLoadStart();
            }
        }
    }
}

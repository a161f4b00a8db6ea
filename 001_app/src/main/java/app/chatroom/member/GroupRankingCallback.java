/*
 * Receives the group points ranking requested by UnionRankingPresenter.resetScore. It differs from
 * the game-room variant only in setting groupLoaded and calling onScoresLoaded instead of
 * onScoresUpdated. A non-zero error code leaves the flag untouched and calls the view's
 * onScoreLoadStart.
 */
package app.chatroom.member;

import com.syvitia.android.fenbevo.ui.union.model.MemberScoreInfo;
import com.syvitia.android.im.core.response.GetRoomPointsRankingsResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

public class GroupRankingCallback extends CacheHolder<GetRoomPointsRankingsResponse> {
    public final UnionRankingPresenter presenter;
    public final long roomId;
    public final String scope;

    public GroupRankingCallback(UnionRankingPresenter presenter, RefTracker tracker, long roomId, String scope) {
        super(tracker);
        this.presenter = presenter;
        this.roomId = roomId;
        this.scope = scope;
    }

    @Override
    public void onEvent2(int errorCode, GetRoomPointsRankingsResponse data) {
        if (errorCode == 0) {
            // Set before the rows are built, so isScoreEnabled reports true even when no view
            // remains.
            UnionRankingPresenter.setGroupLoaded(presenter, true);
            List<MemberScoreInfo> dataList = UnionRankingPresenter.buildRankingsFor(presenter, roomId, scope, data);
            // Rows are built even when no view remains; they are then simply dropped.
            if (UnionRankingPresenter.getView(presenter) != null) {
                UnionRankingPresenter.getView(presenter).onScoresLoaded(dataList);
            }
        } else {
            if (UnionRankingPresenter.getView(presenter) != null) {
                UnionRankingPresenter.getView(presenter).onScoreLoadStart();
            }
        }
    }
}

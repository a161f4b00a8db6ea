package app.gameroom.profile;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomSignRankActivity;

import refresh.widget.list.views.load.PtrRefreshListener;
import refresh.widget.list.views.load.RefreshEvent;

/**
 * Same call as SignRankLoadAction, except the fourth argument is 2 instead of 1.
 */
public class SignRankMoreLoadAction implements PtrRefreshListener {
    public final GameRoomSignRankActivity activity;

    public SignRankMoreLoadAction(GameRoomSignRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshRequested(RefreshEvent event) {
        activity.getPresenter().loadSignRank(
                GameRoomSignRankActivity.getRoomId(activity),
                GameRoomSignRankActivity.getUserName(activity),
                1, 2,
                GameRoomSignRankActivity.isRecordToday(activity),
                true,
                true,
                GameRoomSignRankActivity.isFromGameRoom(activity)
        );
    }
}

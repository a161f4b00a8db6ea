package app.gameroom.profile;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomSignRankActivity;

import refresh.widget.list.views.load.PtrRefreshListener;
import refresh.widget.list.views.load.RefreshEvent;

/**
 * Load listener for the sign rank: arguments 1 and 1, with both booleans after isRecordToday set
 * to true.
 */
public class SignRankLoadAction implements PtrRefreshListener {
    public final GameRoomSignRankActivity activity;

    public SignRankLoadAction(GameRoomSignRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshRequested(RefreshEvent event) {
        activity.getPresenter().loadSignRank(
                GameRoomSignRankActivity.getRoomId(activity),
                GameRoomSignRankActivity.getUserName(activity),
                1, 1,
                GameRoomSignRankActivity.isRecordToday(activity),
                true,
                true,
                GameRoomSignRankActivity.isFromGameRoom(activity)
        );
    }
}

/*
 * Pull-to-refresh handler for the sign-in rank list that reloads rank data through the activity's
 * presenter, choosing the third argument by whether a load has already happened.
 */
package app.gameroom.profile;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomSignRankActivity;

import refresh.widget.list.views.pull.PtrRefreshHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class SignRankRefreshHandler extends PtrRefreshHandler {
    public final GameRoomSignRankActivity activity;

    public SignRankRefreshHandler(GameRoomSignRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // After a load, the third argument is a fixed 1; before it, the activity's reason value is
        // passed instead.
        if (GameRoomSignRankActivity.isLoaded(activity)) {
            // Both refresh calls pass 3 as the fourth argument and false for both boolean flags,
            // unlike the load-more handlers, which pass true.
            activity.getPresenter().loadSignRank(
                    GameRoomSignRankActivity.getRoomId(activity),
                    GameRoomSignRankActivity.getUserName(activity),
                    1, 3,
                    GameRoomSignRankActivity.isRecordToday(activity),
                    false,
                    false,
                    GameRoomSignRankActivity.isFromGameRoom(activity)
            );
        } else {
            activity.getPresenter().loadSignRank(
                    GameRoomSignRankActivity.getRoomId(activity),
                    GameRoomSignRankActivity.getUserName(activity),
                    GameRoomSignRankActivity.getReason(activity),
                    3,
                    GameRoomSignRankActivity.isRecordToday(activity),
                    false,
                    false,
                    GameRoomSignRankActivity.isFromGameRoom(activity)
            );
        }
    }
}

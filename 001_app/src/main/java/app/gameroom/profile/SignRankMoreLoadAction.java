/*
 * Second load-more handler for the sign-in rank list, calling the activity's presenter with the
 * same room, user and flags as SignRankLoadAction.
 */
package app.gameroom.profile;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomSignRankActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class SignRankMoreLoadAction implements LoadMoreHandler {
    public final GameRoomSignRankActivity activity;

    public SignRankMoreLoadAction(GameRoomSignRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // Same call as SignRankLoadAction except that the fourth argument is 2 instead of 1.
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

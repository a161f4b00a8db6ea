/*
 * Load-more handler for the sign-in rank list that asks the activity's presenter to load the next
 * rank data for the current room and user.
 */
package app.gameroom.profile;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomSignRankActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class SignRankLoadAction implements LoadMoreHandler {
    public final GameRoomSignRankActivity activity;

    public SignRankLoadAction(GameRoomSignRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // Passes 1 and 1 in the third and fourth slots and true for both boolean flags;
        // SignRankMoreLoadAction differs only in passing 2 as the fourth argument.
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

/*
 * Requests sign ranking data from the activity's presenter when the pull-to-refresh layout begins
 * refreshing, passing the room, the user, today's record flag and the game-room origin flag.
 */
package app.gameroom.profile;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomSignRankActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import app.gameroom.profile.view.UnionSignView;

public class SignRankRefreshListener extends PtrDefaultHandler {

    public final GameRoomSignRankActivity activity;

    public SignRankRefreshListener(final GameRoomSignRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Before the first load, the activity's reason value goes into the page argument; once
        // loaded, page 1 is requested instead. In both branches the page size is 1, and the
        // refresh and loadMore flags are both false.
        if (!GameRoomSignRankActivity.isLoaded(activity)) {
            UnionSignView view = activity.getPresenter();
            view.onUnionSignUpdated(
                    GameRoomSignRankActivity.getRoomId(activity),
                    GameRoomSignRankActivity.getUserName(activity),
                    GameRoomSignRankActivity.getReason(activity), 1L,
                    GameRoomSignRankActivity.isRecordToday(activity),
                    false, false,
                    GameRoomSignRankActivity.isFromGameRoom(activity));
        } else {
            UnionSignView view = activity.getPresenter();
            view.onUnionSignUpdated(
                    GameRoomSignRankActivity.getRoomId(activity),
                    GameRoomSignRankActivity.getUserName(activity),
                    1L, 1L,
                    GameRoomSignRankActivity.isRecordToday(activity),
                    false, false,
                    GameRoomSignRankActivity.isFromGameRoom(activity));
        }
    }
}

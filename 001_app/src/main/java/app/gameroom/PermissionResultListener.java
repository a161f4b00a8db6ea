/*
 * Receives the result code of a member-title change for GameRoomPermissionManageActivity and
 * always hides loading first. On 0 it refreshes the screen and posts a UnionEvent with action 1000
 * on the default EventBus. On any other code it shows the error toast for that code.
 */
package app.gameroom;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomPermissionManageActivity;
import com.syvitia.im.core.eventbus.model.UnionEvent;

import app.error.ErrorMessages;
import app.union.member3.MemberTitles;

public class PermissionResultListener implements MemberTitles.TitleListener {

    public final GameRoomPermissionManageActivity activity;

    public PermissionResultListener(GameRoomPermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleChanged(int result) {
        activity.showLoading(false);
        if (result == 0) {
            GameRoomPermissionManageActivity.refresh(activity);
            final UnionEvent event = new UnionEvent();
            event.action = 1000;
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        } else {
            ErrorMessages.showErrorToast(result);
        }
    }
}

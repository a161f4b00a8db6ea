/*
 * Dialog button handler that, once a network connection is confirmed, asks the presenter to
 * promote the member to manager, closes the dialog and puts the activity into its loading state.
 */
package app.gameroom;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;

import app.error.ErrorMessages;
import app.util.DeviceUtils;

public class GameRoomDetailConfirmListener implements DialogInterface.OnClickListener {

    public final GameRoomMemberDetailActivity activity;

    public GameRoomDetailConfirmListener(GameRoomMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When offline, the dialog is closed after the toast and the presenter is never called, so
        // no loading state appears.
        if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
            // 无网络提示
            ErrorMessages.toastNetErrorIfStale();
            dialog.dismiss();
            return;
        }
        GameRoomMemberDetailActivity.access$000("07020101");
        activity.getPresenter().promoteToManager();
        dialog.dismiss();
        activity.showLoading(true);
    }
}

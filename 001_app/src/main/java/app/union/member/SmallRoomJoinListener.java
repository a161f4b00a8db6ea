/*
 * Confirm-button handler for a room-join dialog with the same flow as BigRoomJoinListener. It
 * differs in passing 1 as joinRoom's third argument and in reporting offline with
 * ToastUtil.showNetworkError instead of ErrorMessages.toastNetErrorIfStale.
 */
package app.union.member;

import android.content.DialogInterface;

import app.parse.util.ToastUtil;

public class SmallRoomJoinListener implements DialogInterface.OnClickListener {

    private final GroupsDialogHost host;
    private final Long roomId;
    private final String roomName;

    public SmallRoomJoinListener(GroupsDialogHost host, Long roomId, String roomName) {
        this.host = host;
        this.roomId = roomId;
        this.roomName = roomName;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // Check Network
        boolean isNetConnected = host.activity.isNetworkAvailable(true);
        if (!isNetConnected) {
            ToastUtil.showNetworkError();
            dlg.dismiss();
            return;
        }

        // Join Group
        host.activity.getPresenter().joinRoom(roomId, roomName, 1);
        // The wait dialog is shown before dismissal, the reverse of the order in the apply-join
        // listeners.
        host.activity.showWaitDialog(true);
        dlg.dismiss();
    }
}

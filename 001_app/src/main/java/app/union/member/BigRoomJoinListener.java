/*
 * Handles the confirm button of a room-join dialog. When the host activity reports a network, it
 * asks the presenter to join the stored room with 2 as the third argument, where
 * SmallRoomJoinListener passes 1. It then shows a wait dialog and dismisses. When offline, it
 * shows the network toast and dismisses.
 */
package app.union.member;

import android.content.DialogInterface;

import app.error.ErrorMessages;

public class BigRoomJoinListener implements DialogInterface.OnClickListener {

    private final GroupsDialogHost host;
    private final Long roomId;
    private final String roomName;

    public BigRoomJoinListener(GroupsDialogHost host, Long roomId, String roomName) {
        this.host = host;
        this.roomId = roomId;
        this.roomName = roomName;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        if (!host.activity.isNetworkAvailable(true)) {
            ErrorMessages.toastNetErrorIfStale();
            dlg.dismiss();
            return;
        }

        host.activity.getPresenter().joinRoom(roomId, roomName, 2);
        host.activity.showWaitDialog(true);
        dlg.dismiss();
    }
}

/*
 * Confirm handler for the room notice update dialog that applies the stored notice text through
 * the profile view and marks the activity edited when the view accepts it.
 */
package app.gameroom.profile;

import android.content.DialogInterface;

import app.gameroom.profile.view.GameRoomProfileView;

public class UpdateNoticeDialogListener implements DialogInterface.OnClickListener {
    public final GameRoomEditListener editListener;
    public final GameRoomProfileView callback;
    public final String noticeText;

    public UpdateNoticeDialogListener(GameRoomEditListener editListener, GameRoomProfileView callback, String noticeText) {
        this.editListener = editListener;
        this.callback = callback;
        this.noticeText = noticeText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The edited flag is set through the owning edit listener's activity; the dialog is
        // dismissed either way.
        if (callback.containsUser(noticeText)) {
            editListener.activity.setEdited(true);
        }
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that dismisses the dialog and then opens the verification email screen
 * from the member share activity.
 */
package app.gameroom.profile;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomMemberShareActivity;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;

public class VerifyEmailDialogListener implements DialogInterface.OnClickListener {
    public final GameRoomMemberShareActivity activity;

    public VerifyEmailDialogListener(GameRoomMemberShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SendVerifyEmailActivity.openVerifyEmail(activity);
    }
}

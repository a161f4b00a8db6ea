/*
 * Dialog button handler that logs an analytics event through the IGGAgent singleton, closes the
 * dialog and then opens the verify-email screen from the activity. It does the same whatever value
 * which holds.
 */
package app.gameroom;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberDetailActivity;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;


public class VerifyEmailDialogListener implements DialogInterface.OnClickListener {

    public final GameRoomMemberDetailActivity activity;

    public VerifyEmailDialogListener(GameRoomMemberDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IGGAgent.getInstance().onEvent("04090103");
        dialog.dismiss();
        SendVerifyEmailActivity.openVerifyEmail(activity);
    }
}

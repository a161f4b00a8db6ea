/*
 * On OK in the VoiceEndDialogTask dialog, dismisses it, then clears the call timer and shows the
 * invite view through the activity's presenter.
 */
package app.chat.voice.ui;

import android.content.DialogInterface;

import voip.call.view.VoipCallView;

public class VoiceEndDialogListener2 implements DialogInterface.OnClickListener {
    private final VoiceEndDialogTask task;

    public VoiceEndDialogListener2(VoiceEndDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VoipCallView session = task.activity.getPresenter();
        dialog.dismiss();
        session.clearTimer();
        session.showInviteView();
    }
}

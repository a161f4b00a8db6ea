/*
 * Handles the OK button of the VoiceConfirmTask dialog: dismisses it, re-enables the activity
 * actions that task turned off, and clears the presenter's member list.
 */
package app.chat.voice.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

public class VoiceConfirmListener implements DialogInterface.OnClickListener {
    private final VoiceConfirmTask task;

    public VoiceConfirmListener(VoiceConfirmTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VoiceActivity.setActionsEnabled(task.activity, true);
        task.activity.getPresenter().clearMembers();
    }
}

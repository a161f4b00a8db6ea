/*
 * Runnable that asks the presenter to show the invite view when checkCallActive(false) reports no
 * active call, and otherwise does nothing.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

public class VoiceExitCheck implements Runnable {
    public final VoiceActivity activity;

    public VoiceExitCheck(VoiceActivity voiceActivity) {
        activity = voiceActivity;
    }

    @Override
    public void run() {
        if (!activity.checkCallActive(false)) {
            activity.getPresenter().showInviteView();
        }
        if (!activity.isFinishing()) {
            return;
        }
    }
}

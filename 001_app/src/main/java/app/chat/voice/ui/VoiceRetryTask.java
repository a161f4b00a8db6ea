/*
 * Restarts video in the activity's main container when there was a previous size and the chat type
 * is 3, then always tells the activity the call was updated.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

import voip.call.view.VoipCallView;

public class VoiceRetryTask implements Runnable {
    private final VoiceActivity activity;
    private final int oldSize;
    private final VoipCallView session;

    public VoiceRetryTask(VoiceActivity activity, int oldSize, VoipCallView session) {
        this.activity = activity;
        this.oldSize = oldSize;
        this.session = session;
    }

    @Override
    public void run() {
        // An oldSize of 0 skips the restart, and other chat types only get the update.
        if (oldSize != 0 && session.getChatType() == 3) {
            session.startVideo(activity.getApplicationContext(),
                    VoiceActivity.getMainVideoContainer(activity),
                    oldSize,
                    0,
                    false,
                    null);
        }
        activity.onCallUpdated();
    }
}

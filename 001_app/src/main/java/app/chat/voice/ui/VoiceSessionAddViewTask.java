/*
 * Starts video for the stored session type in the main video container, passing 0, false and null
 * for the remaining arguments. It then shows local video in the local container only when that
 * container has no children yet, so the local video only ever goes into an empty container.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

import voip.call.view.VoipCallView;

public class VoiceSessionAddViewTask implements Runnable {
    public final VoiceActivity activity;
    public final int sessionType;

    public VoiceSessionAddViewTask(VoiceActivity activity, int type){
        this.activity = activity;
        sessionType = type;
    }

    @Override
    public void run() {
        VoipCallView session = activity.getPresenter();
        session.startVideo(activity.getApplicationContext(), VoiceActivity.getMainVideoContainer(activity), sessionType, 0, false, null);
        if (VoiceActivity.getLocalVideoContainer(activity).getChildCount() == 0) {
            session.showLocalVideo(activity.getApplicationContext(), VoiceActivity.getLocalVideoContainer(activity), true);
        }
    }

}

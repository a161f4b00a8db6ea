/*
 * For chat types 1, 3, 11 and 13, hides the local video and tells the activity, passing the shown
 * flag read back after it was set to false; other types leave everything unchanged.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

public class VoiceChatTypeCheckTask implements Runnable{
    public final VoiceActivity activity;
    public VoiceChatTypeCheckTask( VoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        int cType = activity.getPresenter().getChatType();
        if (cType == 1 || cType == 3
                || cType == 11 || cType == 13) {
            VoiceActivity.setLocalVideoShown(activity, false);
            activity.onMuteChanged(VoiceActivity.isLocalVideoShown(activity));
        }
    }
}

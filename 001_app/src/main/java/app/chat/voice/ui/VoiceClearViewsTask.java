/*
 * Empties the main video, local video and group self frame containers, each only when it exists
 * and has children, then resets the group video view. Unlike the containers, the group video view
 * is not null-checked, so it must exist when this runs.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

public class VoiceClearViewsTask implements Runnable {
    public final VoiceActivity activity;
    
    public VoiceClearViewsTask(VoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VoiceActivity.getMainVideoContainer(activity) != null && VoiceActivity.getMainVideoContainer(activity).getChildCount() != 0) {
            VoiceActivity.getMainVideoContainer(activity).removeAllViews();
        }
        if (VoiceActivity.getLocalVideoContainer(activity) != null && VoiceActivity.getLocalVideoContainer(activity).getChildCount() != 0) {
            VoiceActivity.getLocalVideoContainer(activity).removeAllViews();
        }
        if (VoiceActivity.getGroupSelfFrame(activity) != null && VoiceActivity.getGroupSelfFrame(activity).getChildCount() != 0) {
            VoiceActivity.getGroupSelfFrame(activity).removeAllViews();
        }
        VoiceActivity.getGroupVideoView(activity).reset();
    }
}

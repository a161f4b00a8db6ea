/*
 * Refreshes the single-call header from the session's first member when the session has members
 * and a group id of 0, then always posts message 12 to the activity's handler.
 */
package app.chat.voice.ui;

import android.os.Message;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

import voip.call.view.VoipCallView;

import java.util.List;

public class VoiceStatusUpdateTask implements Runnable {
    private final VoiceActivity activity;
    private final VoipCallView session;

    public VoiceStatusUpdateTask(VoiceActivity activity, VoipCallView session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void run() {
        List<ChatVideoStatusBean> videoStatusBeen = session.getMemberList();
        if (videoStatusBeen != null && videoStatusBeen.size() > 0) {
            // Only sessions with group id 0 update the single-voice top view; a null or empty list
            // skips the update as well.
            if (session.getGroupId() == 0) {
                VoiceActivity.getSingleVoiceTop(activity).setViewValue(videoStatusBeen.get(0));
            }
        }

        Message msg = new Message();
        msg.what = 12;
        // A delay of 0 queues the message without waiting.
        VoiceActivity.getHandler(activity).sendMessageDelayed(msg, 0);
    }
}

/*
 * Runnable that reacts to a remote user joining. When the uid is non-zero and the chat type is 3,
 * it starts that user's video in the main container. If the call state then differs from the
 * expected state, it moves the call to chat type 23, stores the state as the member limit, shows
 * the first member in the top view and posts message 12. onCallUpdated runs in every case.
 */
package app.chat.voice.ui;

import android.os.Message;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

import voip.call.view.VoipCallView;

import java.util.List;

public class VoiceJoinTask implements Runnable {
    public final VoiceActivity activity;
    public final int uid;
    public final int state;

    public VoiceJoinTask(VoiceActivity voiceActivity, int userId, int newState) {
        activity = voiceActivity;
        uid = userId;
        state = newState;
    }

    @Override
    public void run() {
        VoipCallView voipCallView = activity.getPresenter();
        List<ChatVideoStatusBean> list = voipCallView.getMemberList();
        if (uid != 0 && voipCallView.getChatType() == 3) {
            voipCallView.startVideo(activity.getApplicationContext(), VoiceActivity.getMainVideoContainer(activity), uid, 0, false, null);
            if (voipCallView.getCallState() != state) {
                // the single call goes on as a voice call
                voipCallView.setVideoState(23);
                voipCallView.setMaxMembers(state);
                // A null or empty member list leaves the top view unchanged.
                if (list != null && list.size() > 0) {
                    VoiceActivity.getVoiceTopView(activity).setViewValue(list.get(0));
                }
                voipCallView.setVideoMuted(false);
                Message message = new Message();
                message.what = 12;
                VoiceActivity.getHandler(activity).sendMessageDelayed(message, 0L);
            }
        }
        activity.onCallUpdated();
    }
}

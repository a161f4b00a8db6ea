/*
 * Updates the voice screen's name area and away tip for the current chat type. Type 23 uses the
 * single-voice top view, types 3, 13 and 33 use the three-part middle button, and any other type
 * changes nothing.
 */
package app.chat.voice.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

import voip.call.view.VoipCallView;

public class VoiceStateRefreshTask implements Runnable {
    private final VoiceActivity activity;
    private final String userName;

    public VoiceStateRefreshTask(VoiceActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void run() {
        VoipCallView session = activity.getPresenter();
        int chatType = session.getChatType();
        // Example: type 13 skips this block and goes to the shared branch below; type 5 enters it
        // and returns at the 33 check.
        if (chatType != 3 && chatType != 13) {
            if (chatType == 23) {
                // With video on, the away tip shows and the name is hidden; with video off, the
                // tip hides and userName is shown.
                if (session.isVideoEnabled()) {
                    VoiceActivity.getAwayTipsText(activity).setVisibility(View.VISIBLE);
                    VoiceActivity.getSingleVoiceTop(activity).showName(false, "");
                } else {
                    VoiceActivity.getAwayTipsText(activity).setVisibility(View.GONE);
                    VoiceActivity.getSingleVoiceTop(activity).showName(true, userName);
                }
                return;
            }
            // Type 33 is handled like types 3 and 13
            if (chatType != 33) {
                return;
            }
        }
        if (session.isVideoEnabled()) {
            VoiceActivity.getAwayTipsText(activity).setVisibility(View.VISIBLE);
            VoiceActivity.getThreeMiddleButton(activity).showName(false, "");
        } else {
            VoiceActivity.getAwayTipsText(activity).setVisibility(View.GONE);
            VoiceActivity.getThreeMiddleButton(activity).showName(true, userName);
        }
    }
}

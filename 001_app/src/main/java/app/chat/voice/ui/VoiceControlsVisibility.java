/*
 * Runnable that shows or hides the voice screen's call controls together: the control bar, title,
 * minimize button and call timer, plus the group control bar when the chat type is 13. The chat
 * type is read when the runnable runs, not when it is built.
 */
package app.chat.voice.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

public class VoiceControlsVisibility implements Runnable {
    public final VoiceActivity activity;
    public final boolean show;

    public VoiceControlsVisibility(VoiceActivity voiceActivity, boolean visible) {
        activity = voiceActivity;
        show = visible;
    }

    @Override
    public void run() {
        int callType = activity.getPresenter().getChatType();
        if (show) {
            VoiceActivity.getControlBar(activity).setVisibility(View.VISIBLE);
            VoiceActivity.getTitleLayout(activity).setVisibility(View.VISIBLE);
            VoiceActivity.getMinimizeButton(activity).setVisibility(View.VISIBLE);
            VoiceActivity.getCallTimeView(activity).setVisibility(View.VISIBLE);

            // Other chat types leave the group control bar as it was; for example, type 23 shows
            // the four shared views and never touches it.
            if (callType == 13) {
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.VISIBLE);
            }
        } else {
            VoiceActivity.getControlBar(activity).setVisibility(View.GONE);
            VoiceActivity.getTitleLayout(activity).setVisibility(View.GONE);
            VoiceActivity.getMinimizeButton(activity).setVisibility(View.GONE);
            VoiceActivity.getCallTimeView(activity).setVisibility(View.GONE);

            if (callType == 13) {
                VoiceActivity.getGroupControlBar(activity).setVisibility(View.GONE);
            }
        }
    }
}

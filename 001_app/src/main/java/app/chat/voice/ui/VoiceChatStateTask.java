/*
 * Updates the call screen for the current chat type when run. Depending on the type, it picks the
 * stream the hardware volume keys control, binds the first status entry with a type-specific
 * subtitle to one of the top views, or clears the main video container. It also restarts the call
 * timer when the room type is 0. The status list is untyped and its first element is cast to
 * ChatVideoStatusBean, so an entry of another type throws ClassCastException; a null or empty list
 * just skips the binding.
 */
package app.chat.voice.ui;

import android.media.AudioManager;
import android.view.View;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.pelvobex.R;

import java.util.List;

import voip.call.view.VoipCallView;

public class VoiceChatStateTask implements Runnable {
    public final VoiceActivity activity;
    public final VoipCallView session;
    public final List statusList;

    public VoiceChatStateTask( VoiceActivity activity,VoipCallView session,List statusList){
        this.activity=activity;
        this.session = session;
        this.statusList = statusList;
    }

    @Override
    public void run() {
        int chatType = session.getChatType();
        switch (chatType) {
            case 1: {
                // Types 1 and 21 point the volume keys at the voice-call stream, while 22, 2, 32
                // and 12 point them at the music stream; other types leave the stream unchanged.
                activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                if (statusList != null && statusList.size() > 0) {
                    // Type 1 binds to the single video top view, while 21, 23 and 22 use the
                    // single voice top view.
                    VoiceActivity.getSingleVideoTop(activity).bindStatus(
                            (ChatVideoStatusBean) statusList.get(0),
                            activity.getString(R.string.chat_voicesim_txt_waitaccept));
                }
                break;
            }
            case 21: {
                activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                if (statusList != null && statusList.size() > 0) {
                    VoiceActivity.getSingleVoiceTop(activity).bindStatusWithSubtitle(
                            (ChatVideoStatusBean) statusList.get(0),
                            activity.getString(R.string.chat_voicesim_txt_waitaccept));
                }
                break;
            }
            case 23:{

                if (statusList != null && statusList.size() > 0) {
                    VoiceActivity.getSingleVoiceTop(activity).bindStatusWithSubtitle(
                            (ChatVideoStatusBean) statusList.get(0),
                            activity.getString(R.string.chat_voicesim_txt_connecttips));
                }
                // The timer is reset only for room type 0; any other room type keeps its running
                // timer.
                if (session.getRoomType() == 0) {
                    session.resetCallTimer();
                }
                break;
            }
            case 22: {
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                if (statusList != null && statusList.size() > 0) {
                    VoiceActivity.getSingleVoiceTop(activity).bindStatusWithSubtitle(
                            (ChatVideoStatusBean) statusList.get(0),
                            activity.getString(R.string.chat_voicesim_txt_wantvoice));
                }
                // Runs right after the want-voice binding with the same first entry, so the
                // connect-tips subtitle is the one applied last.
                if (statusList != null && statusList.size() > 0) {
                    VoiceActivity.getSingleVoiceTop(activity).bindStatusWithSubtitle(
                            (ChatVideoStatusBean) statusList.get(0),
                            activity.getString(R.string.chat_voicesim_txt_connecttips));
                }
                if (session.getRoomType() == 0) {
                    session.resetCallTimer();
                }
                break;
            }
            case 2: {
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                if (statusList != null && statusList.size() > 0) {
                    VoiceActivity.getSingleVideoTop(activity).bindStatus(
                            (ChatVideoStatusBean) statusList.get(0),
                            activity.getString(R.string.chat_voicesim_txt_voicevoice));
                }
                break;
            }
            case 32: {
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                if (statusList != null && statusList.size() > 0) {
                    VoiceActivity.getGroupVoiceTop(activity).bindStatusWithSubtitle(
                            (ChatVideoStatusBean) statusList.get(0),
                            activity.getString(R.string.chat_voicemany_txt_wantvoice));
                }
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                break;
            }
            // Type 12 only changes the volume stream; no status is bound and the timer is left
            // alone.
            case 12: {
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                break;
            }
            case 3: {
                if (session.getRoomType() == 0) {
                    session.resetCallTimer();
                }
                break;
            }
            case 33: {
                
                // The null check guards the container getter before its children are counted; an
                // empty container skips removeAllViews.
                if (VoiceActivity.getMainVideoContainer(activity) != null && VoiceActivity.getMainVideoContainer(activity).getChildCount() > 0) {
                    
                    VoiceActivity.getMainVideoContainer(activity).removeAllViews();
                }
                // Type 33 also hides the group connect text, which type 13 leaves as is; both
                // clear the main video container and reset the timer for room type 0.
                VoiceActivity.getGroupSendConnectText(activity).setVisibility(View.GONE);
                if (session.getRoomType() == 0) {
                    session.resetCallTimer();
                }
                break;
            }
            case 13: {

                if (VoiceActivity.getMainVideoContainer(activity) != null && VoiceActivity.getMainVideoContainer(activity).getChildCount() > 0) {
                    VoiceActivity.getMainVideoContainer(activity).removeAllViews();
                }
                if (session.getRoomType() == 0) {
                    session.resetCallTimer();
                }

                break;

            }

            // Types not listed, such as 11 or 31, change nothing.
            default:
                break;
        }

    }

}

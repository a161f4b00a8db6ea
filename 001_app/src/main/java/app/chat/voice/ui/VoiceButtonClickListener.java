/*
 * Turns presses on the call screen's bottom buttons into presenter actions, chosen by button id
 * and the current chat type code. Nothing runs while the shared ChatVoicePresenter.canRing flag is
 * false. Several branches clear that flag themselves, so later presses are ignored until it is set
 * again elsewhere. Branches that break end in activity.onCallUpdated; branches that return skip
 * it.
 */
package app.chat.voice.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.fenbevo.ui.widget.video.ChatVideoButtonView;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import voip.call.view.VoipCallView;
import app.call.ChatVoicePresenter;
import com.syvitia.util2.LogUtils;

public class VoiceButtonClickListener implements ChatVideoButtonView.OnChatVideoButtonClickListener {

    public final VoiceActivity
        activity;

    public VoiceButtonClickListener(VoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        LogUtils.debug( "111111111","buttomOnClick:" + ChatVoicePresenter.canRing);
        VoipCallView session = activity.getPresenter();
        int cType = session.getChatType();
        if(!ChatVoicePresenter.canRing){
            return;
        }
        switch (view.getId()) {
            // Left of the three-button row: 23 and 33 stop the preview, and 3 sets call state 0
            // without a refresh. 2 sets state 1 and reports the answer, and 12 moves to video
            // state 13 with the speaker on, then finishes.
            case R.id.cvb_video_bottom_three_left: {
                if (cType == 23)  {
                        session.stopPreview();
                } else if (cType == 3){
                    session.setCallState(0);
                    return;
                } else if (cType == 2) {
                    session.setCallState(1);
                    activity.onCallAnswered();
                } else if (cType == 13) {
                    // toggle hiding the own camera
                    boolean muted = !session.isMuted();
                    // Example: with isMuted() false, muted becomes true, the self frame goes GONE
                    // with the hide toast, and self video is marked hidden before the layout is
                    // redone; the next press reverses each step.
                    session.setVideoMuted(muted);

                    if (muted) {
                        VoiceActivity.getGroupSelfFrame(activity).setVisibility(View.GONE);
                        ToastUtil.showResShort(R.string.chat_videomany_txt_hidecatips);
                    } else {
                        VoiceActivity.getGroupSelfFrame(activity).setVisibility(View.VISIBLE);
                        ToastUtil.showResShort(R.string.chat_videomany_txt_hidecatips2);
                    }
                    VoiceActivity.setSelfVideoShown(activity, !muted);
                    session.setMuted(muted);
                    VoiceActivity.updateVideoLayout(activity);
                    return;
                } else if (cType == 33){
                    session.stopPreview();
                } else if (cType == 12) {
                    session.setVideoState(13);
                    session.setSpeakerOn(true);
                    ToastUtil.showResShort( R.string.chat_videomany_txt_accepthideca);
                    session.finishCall();
                }
                break;
            }
            case R.id.cvb_video_bottom_three_middle: {
                // Middle button: 3, 13, 33 and 23 update the audio state, while 2 and 12 show the
                // video view; each of these clears canRing and skips the refresh.
                if (cType == 3
                        || cType == 13
                        || cType == 33
                        || cType == 23) {
                    ChatVoicePresenter.canRing = false;
                    session.updateAudioState(true, false);
                    return;
                } else if (cType == 2){
                    ChatVoicePresenter.canRing = false;
                    session.showVideoView();
                    return;
                } else if (cType == 12){
                    ChatVoicePresenter.canRing = false;
                    session.showVideoView();
                    return;
                }
                break;
            }
            case R.id.cvb_video_bottom_three_right: {
                // Right button: 2 sets video state 3 and mutes video before finishing, 12 sets
                // state 13 and finishes, and 3 and 13 hide the minimised view without a refresh.
                if (cType == 2){
                    session.setVideoState(3);
                    session.setVideoMuted(true);
                    session.finishCall();
                } else if (cType == 23
                        || cType == 33) {
                    // For 23 and 33, a video call ignores the press. Otherwise video mute becomes
                    // the opposite of the speaker state, so speaker on leaves video unmuted.
                    if(session.isVideoCall()){
                        return;
                    }
                    session.setVideoMuted(!session.isSpeakerOn());
                    
                } else if (cType == 12) {
                    session.setVideoState(13);
                    session.finishCall();
                } else if (cType == 3
                        || cType == 13){
                    session.hideMinimizedView();
                    return;
                }
                break;
            }
            // Types 22 and 32 clear canRing and show the video view without a refresh; other types
            // only refresh.
            case R.id.cvb_video_bottom_two_left: {
                if (cType == 22) {
                    ChatVoicePresenter.canRing = false;
                    session.showVideoView();
                    return;
                }else if (cType == 32) {
                    ChatVoicePresenter.canRing = false;
                    session.showVideoView();
                    return;
                }
                break;
            }
            case R.id.cvb_video_bottom_two_right: {
                // 22 becomes video state 23 and 32 becomes 33, each followed by finishCall.
                if (cType == 22) {
                    session.setVideoState(23);
                    session.finishCall();
                } else if (cType == 32) {
                    session.setVideoState(33);
                    session.finishCall();
                }
                break;
            }
            case R.id.cvb_video_bottom_single:{
                // Clears canRing for every chat type, then shows the minimised view and refreshes.
                ChatVoicePresenter.canRing = false;
                session.showMinimizedView();
                break;
            }
            default:
                break;
        }
        
        activity.onCallUpdated();
    }

}

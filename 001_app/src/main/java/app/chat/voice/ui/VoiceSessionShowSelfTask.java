/*
 * Clears the main video container if it has children. Then, when the group self frame is still
 * empty and account info is available, it loads the user's avatar from the account user name and
 * sex together with the caller name. Finally it shows the self background image and puts the local
 * video into the self frame.
 */
package app.chat.voice.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.im.core.dao.model.AccountInfo;

import app.resources.strings.CoreProvider;
import voip.call.view.VoipCallView;

public class VoiceSessionShowSelfTask implements Runnable {
    
    public final VoiceActivity activity;
    
    public VoiceSessionShowSelfTask(VoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        VoipCallView session = activity.getPresenter();
        if (VoiceActivity.getMainVideoContainer(activity) != null && VoiceActivity.getMainVideoContainer(activity).getChildCount() > 0) {
            VoiceActivity.getMainVideoContainer(activity).removeAllViews();
        }
        AccountInfo info = CoreProvider.getInstance().getAccountModule().getAccountInfo();
        // Missing account info skips the avatar, the background and the local video together.
        if (VoiceActivity.getGroupSelfFrame(activity).getChildCount() == 0 && info != null) {
            VoiceActivity.getGroupSelfAvatar(activity).loadAvatar(CoreProvider.getInstance().getAccountModule().getUserName(), info.getSex(), session.getCallerName());
            VoiceActivity.getGroupSelfBgImage(activity).setVisibility(View.VISIBLE);
            session.showLocalVideo(activity.getApplicationContext(), VoiceActivity.getGroupSelfFrame(activity), true);
        }
     
    }

}

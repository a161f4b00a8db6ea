/*
 * Handles the outcome of a permission request for the voice screen. Once all permissions are
 * granted, it returns early only when no VoIP notification is showing and the activity came from
 * the permission path. Otherwise it calls finishCall and, if the user is not logged in, shows a
 * member message for chat types 21, 1, 31 and 11. A denied permission opens a one-button limit
 * dialog that leads back to the invite view.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import voip.call.view.VoipCallView;
import app.notify.VoipNotifyHelper;
import app.ui.dialog.DialogFactory;

public class VoiceActivityCallback extends PermissionCallback {
    public final VoiceActivity activity;

    public VoiceActivityCallback(VoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        if(!VoipNotifyHelper.isVoipShowing && VoiceActivity.isFromPermission(activity)){
            return;
        }
        VoiceActivity.finishCall(activity);
        VoipCallView session = activity.getPresenter();
        int cType = session.getChatType();
        if (!activity.isUserLoggedIn(false)) {
            if (cType == 21
                    || cType == 1
                    || cType == 31
                    || cType == 11) {
                session.showMemberMessage(null, 10, false,5);
            }
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        DialogFactory.createMessageResSingleButtonDialog(activity, R.string.chat_videocall_msg_limitstips, R.string.btn_ok,
                new VoiceLimitDialogCancelListener(this)).show();
    }
}

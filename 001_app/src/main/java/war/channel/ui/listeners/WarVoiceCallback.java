/*
 * Permission result handler for the war voice screen. Once every requested permission is granted
 * it joins the room. On a denial it shows a single-button notice whose OK leaves the channel.
 */
package war.channel.ui.listeners;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;
import com.syvitia.android.pelvobex.R;

import app.permission.PermissionCallback;
import app.ui.dialog.DialogFactory;

public class WarVoiceCallback extends PermissionCallback {

    public final WarVoiceActivity activity;

    public WarVoiceCallback(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        WarVoiceActivity.callJoinRoom(activity);
    }

    @Override
    public void onPermissionDenied(String permission) {
        DialogFactory.createMessageResSingleButtonDialog(
                activity,
                R.string.chat_videocall_msg_limitstips,
                R.string.btn_ok,
                new WarVoiceDialogOkListener(this)).show();
    }
}

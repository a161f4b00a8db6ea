/*
 * Closes the limit dialog opened by VoiceActivityCallback and returns to the invite view, reaching
 * the presenter through the callback's activity; the pressed button is ignored.
 */
package app.chat.voice.ui;

import android.content.DialogInterface;

public class VoiceLimitDialogCancelListener implements DialogInterface.OnClickListener{
    public final VoiceActivityCallback callback;
    public VoiceLimitDialogCancelListener(VoiceActivityCallback callback){
        this.callback = callback;
    }

    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.getPresenter().showInviteView();
    }
}

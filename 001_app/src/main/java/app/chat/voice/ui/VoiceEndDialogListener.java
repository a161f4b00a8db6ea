/*
 * Handles a press on a dialog button: it dismisses the dialog, clears the presenter's timer and
 * then shows the invite view, whichever button was pressed.
 */
package app.chat.voice.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

public class VoiceEndDialogListener implements  DialogInterface.OnClickListener{
    
    public final VoiceActivity activity;

    public VoiceEndDialogListener(VoiceActivity activity){
        
        this.activity = activity;
    }
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.getPresenter().clearTimer();
        activity.getPresenter().showInviteView();
    }
    

}

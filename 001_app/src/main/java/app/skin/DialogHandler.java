/*
 * Drives the apply dialog of one SkinProgressCallback on the looper it was built with, reading and
 * replacing the callback's dialog through its static accessors. Message 1 acts only while the
 * callback's activity exists and is not finishing, so no dialog is raised over a closing screen.
 * Message 2 dismisses the dialog and drops the callback's reference to it.
 */
package app.skin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.ui.dialog.DialogFactory;

public class DialogHandler extends Handler {

    public final SkinProgressCallback progressCallback;

    public DialogHandler(SkinProgressCallback progressCallback, Looper mainLooper) {
        super(mainLooper);
        this.progressCallback = progressCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (SkinProgressCallback.getActivity(progressCallback) != null && !SkinProgressCallback.getActivity(progressCallback).isFinishing()) {
                    SkinProgressCallback.setDialog(progressCallback, DialogFactory.showSkinApplyDialog(SkinProgressCallback.getDialog(progressCallback), SkinProgressCallback.getActivity(progressCallback), true));
                    SkinProgressCallback.getDialog(progressCallback).show();
                    sendEmptyMessageDelayed(2, 1000);
                }
                break;
            case 2:
                SkinProgressCallback.getDialog(progressCallback).dismiss();
                SkinProgressCallback.setDialog(progressCallback, null);
                break;
        }
    }
}

package app.skin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import app.skin.callback.SkinLoadCallback;
import app.ui.dialog.DialogFactory;

/**
 * Progress UI for a skin load. onStart shows the dialog; two seconds after success, DialogHandler
 * shows it again with the flag true, then closes it one second later. A failure closes it at once.
 */
public class SkinProgressCallback implements SkinLoadCallback {

    public Activity mActivity;
    public Dialog dialog = null;
    /**
     * Bound to the main looper, so dialog work runs on the UI thread whatever thread reports
     * success.
     */
    public Handler handler = new DialogHandler(this, Looper.getMainLooper());

    public SkinProgressCallback(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStart() {
        if (mActivity != null && !mActivity.isFinishing()) {
            dialog = DialogFactory.showSkinApplyDialog(dialog, mActivity, false);
            dialog.show();
        }
    }

    @Override
    public void onSuccess() {
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onFailure() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static Activity getActivity(SkinProgressCallback progressCallback) {
        return progressCallback.mActivity;
    }

    public static Dialog getDialog(SkinProgressCallback progressCallback) {
        return progressCallback.dialog;
    }

    public static Dialog setDialog(SkinProgressCallback progressCallback, Dialog dialog) {
        return progressCallback.dialog = dialog;
    }
}

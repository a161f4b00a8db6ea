/*
 * The listener keeps one dialog reference that passes through every state and is handed to
 * applySkinDialog on each show. Delayed steps run on the main looper as message 1 (second state)
 * and then message 2 (dismiss).
 */
package com.syvitia.android.fenbevo.ui.skin;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.d.skin.listener.SkinLoadListener;

/**
 * Drives the skin loading dialog. onStart shows it; onSuccess waits 2 s, shows it in its second
 * state, then dismisses it 1 s later; onFailure dismisses it at once.
 */
public final class SkinLoadingCallback implements SkinLoadListener {
    
    Activity    mActivity;
    Dialog      loadingDialog = null;

    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1){
                // If the activity finished in the meantime, this step is skipped and message 2 is
                // never queued, so the dialog is left as it was.
                if (mActivity != null && !mActivity.isFinishing()) {
                    loadingDialog = DialogUtils.applySkinDialog(loadingDialog, mActivity, true);
                    loadingDialog.show();
                    sendEmptyMessageDelayed(2, 1000);
                }
            }else if (msg.what == 2){
                // Message 2 is only queued after message 1 has shown the dialog, so loadingDialog
                // is non-null here.
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    };

    public SkinLoadingCallback(Activity activity) {
        mActivity = activity;
    }
    
    @Override
    public final void onStart() {
        if (mActivity != null && !mActivity.isFinishing()) {
            loadingDialog = DialogUtils.applySkinDialog(loadingDialog, mActivity, false);
            loadingDialog.show();
        }
    }

    @Override
    public final void onSuccess() {
        uiHandler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public final void onFailure() {
        // Guarded because onFailure may arrive without a prior onStart, or after the dialog was
        // already cleared.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}

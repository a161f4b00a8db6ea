/*
 * Runs on the UI thread after a recall reply. Success tells the presenter's `view` to remove the
 * rewritten message, and a nonzero error resource is reported through `view2`.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import java.util.concurrent.Callable;

final class RecallResultTask implements Callable {
    final int errorResId;
    final RecallCallback callback;
    final boolean success;

    RecallResultTask(RecallCallback callback, boolean success, int errorResId) {
        this.callback = callback;
        this.success = success;
        this.errorResId = errorResId;
    }

    @Override
    public final Object call() throws Exception {
        if(success) {
            callback.presenter.view.onHtmlRemoved(callback.chatMsg);
        }
        if(errorResId != 0) {
            callback.presenter.view2.onResendFailed(errorResId);
        }
        return null;
    }
}

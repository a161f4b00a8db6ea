/*
 * Cancel-button handler for the share dialog: dismisses the dialog first, then finishes the
 * hosting activity, so cancelling leaves the share screen entirely.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import android.content.DialogInterface;

public final class ShareDialogHelper$5 implements DialogInterface.OnClickListener {
    final /* synthetic */ ShareDialogHelper this$0;

    public ShareDialogHelper$5(ShareDialogHelper this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this$0.mActivity.finish();
    }
}

/*
 * Another confirm-button handler with the same effect: when a listener is set, it receives the
 * dialog, the share type, the edited text and the image paths.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import android.content.DialogInterface;

public final class ShareDialogHelper$6 implements DialogInterface.OnClickListener {
    final /* synthetic */ ShareDialogHelper this$0;

    public ShareDialogHelper$6(ShareDialogHelper this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this$0.listener != null) {
            // The edit box read here is the one the helper last looked up from the dialog.
            String content = this$0.editArea.getText().toString();
            this$0.listener.onConfirm(dialog, this$0.shareType, content, this$0.imagePaths);
        }
    }
}

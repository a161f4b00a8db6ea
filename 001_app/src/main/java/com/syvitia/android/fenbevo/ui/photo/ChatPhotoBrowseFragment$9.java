/*
 * Button listener for the dialog shown when the browsed message is no longer available; it
 * dismisses the dialog, then closes the browser.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.content.DialogInterface;

final class ChatPhotoBrowseFragment$9 implements DialogInterface.OnClickListener {
    final /* synthetic */ ChatPhotoBrowseFragment this$0;

    ChatPhotoBrowseFragment$9(ChatPhotoBrowseFragment this$0) {
        this.this$0 = this$0;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.this$0.close();
    }
}

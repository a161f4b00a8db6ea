/*
 * Click listener that only dismisses the dialog and nulls the handler's updateDialog, so a later
 * update notice creates a new dialog.
 */
package com.syvitia.app.framework.lm.ui;

import android.content.DialogInterface;

final class SysNoticeHandler$4 implements DialogInterface.OnClickListener {

    final SysNoticeHandler handler;

    SysNoticeHandler$4(SysNoticeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.updateDialog = null;
    }
}

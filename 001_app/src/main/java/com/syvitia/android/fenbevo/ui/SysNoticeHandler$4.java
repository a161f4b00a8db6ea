/*
 * Click handler for the dismiss button of the update notice; it closes the dialog and clears the
 * handler's reference so the next notice builds a new one.
 */
package com.syvitia.android.fenbevo.ui;

import android.content.DialogInterface;

/**
 * 忽略升级
 */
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

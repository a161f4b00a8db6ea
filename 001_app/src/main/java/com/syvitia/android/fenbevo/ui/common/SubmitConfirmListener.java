/*
 * Click handler for a confirmation dialog: it closes that dialog, then passes the text captured at
 * creation to the editor's submitInput.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.content.DialogInterface;

final class SubmitConfirmListener implements DialogInterface.OnClickListener {

    final PopMenuListener popMenu;
    final String          content;

    SubmitConfirmListener(PopMenuListener menu, String content) {
        this.popMenu = menu;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        popMenu.submitInput(content);
    }
}

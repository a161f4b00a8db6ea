/*
 * Confirm-button handler for the dialog that lets an admin start a meeting in a flagged room. It
 * shows a waiting dialog and calls ChatRoomHelper.updateMembers for the fragment's chat with 2L
 * and no list. On success it launches the war voice screen with the current user as the only
 * listed participant. The dialog is dismissed as soon as the request is sent, without waiting for
 * the result.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.DialogInterface;

import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.union.ChatRoomHelper;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceLauncher;

final class MediaFragment$2 implements DialogInterface.OnClickListener {
    final MediaFragment fragment;

    MediaFragment$2(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.showWaitingDialog(true);
        ChatRoomHelper.updateMembers(fragment.chatId, 2L, null,
                new ResultCallback(fragment.getModel()) {

                    @Override
                    public void onResult(int errorCode, Object data) {
                        // The waiting dialog is hidden before the code is checked, so it closes on
                        // both success and error.
                        fragment.showWaitingDialog(false);
                        if (errorCode != 0) {
                            ToastUtil.showTextToast(ErrorMessages.getErrorMessage(errorCode));
                        } else {
                            // The user list is built as names each followed by '#', so a single
                            // user gives "name#".
                            StringBuilder user = new StringBuilder();
                            user.append(CoreModuleHolder.getInstance().getAccountModule().getUserName());
                            user.append("#");
                            WarVoiceLauncher.startWithUserList(fragment.getSafeActivity(), user.toString(), fragment.chatId);
                        }
                    }
                });
        dialog.dismiss();
    }
}

/*
 * Confirm-button handler for the dialog that lets an admin close the room's running war voice
 * channel. It parses the room id from the fragment's chat id and asks
 * VideoChatManager.closeWarVoipChannel to close the stored channel id. On success it resets the
 * chat input panel through the fragment's listener. A waiting dialog covers the request, while the
 * dialog itself is dismissed at once.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.DialogInterface;

import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.chat.VideoChatManager;
import com.syvitia.im.core.util.ChatIdUtil;

final class MediaFragment$3 implements DialogInterface.OnClickListener {
    final MediaFragment fragment;
    final String warChannelId;
    final boolean flag;

    MediaFragment$3(MediaFragment fragment, String channelId, boolean unused) {
        this.fragment = fragment;
        this.warChannelId = channelId;
        this.flag = false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.showWaitingDialog(true);
        long arg = ChatIdUtil.parseRoomId(fragment.chatId);
        CoreModuleHolder.getInstance().getChatModule();
        VideoChatManager.closeWarVoipChannel(arg, warChannelId, new ResultCallback(fragment.getModel()) {

            @Override
            public void onResult(int errorCode, Object data) {
                fragment.showWaitingDialog(false);
                // A non-zero code is shown as an error toast, and the input panel is left as it
                // is.
                if (errorCode != 0) {
                    ToastUtil.showTextToast(ErrorMessages.getErrorMessage(errorCode));
                } else {
                    fragment.chatBottomListener.onInputReset();
                }
            }
        });
        dialog.dismiss();
    }
}

/*
 * Handles the server reply to a recall started by ChatMsgPresenter.onRevoke. On success the stored
 * message (or the in-memory one when the database has none) becomes a type 10000 info message with
 * the self-revoke text and is written back, and the recent-message entry is updated. The in-memory
 * message is rewritten the same way. On failure the error is mapped to a string resource, and
 * either outcome is passed to RecallResultTask on the UI thread.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.RecallMsgResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ResponseUtil;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;

import bolts.Task;

final class RecallCallback extends ResultCallback {
    final ChatMsg chatMsg;
    final ChatMsgPresenter presenter;

    RecallCallback(ChatMsgPresenter presenter, ApiRecycler apiRecycler, ChatMsg chatMsg) {
        super(apiRecycler);
        this.presenter = presenter;
        this.chatMsg = chatMsg;
    }

    @Override
    public final void onResult(int status, Object data) {
        boolean isSuccess = false;

        int resId = 0;
        // A null reply is reported with failtipsversion1.
        RecallMsgResponse response = (RecallMsgResponse) data;

        if (response != null) {
            if (ResponseUtil.isSuccess(response)) {
                isSuccess = true;
                String information = presenter.getAppContext().getString(R.string.message_chat_msg_selfrevoketips);
                // Store the recalled message as an info message
                ChatMsgDbHelper chatModule = ChatMsgPresenter.getChatModule();
                String chatFriend = chatMsg.getChatFriend();
                String clientMsgId = chatMsg.getClientMsgID();
                // With an empty friend or client id the database is left alone, but the in-memory
                // message below is still rewritten.
                if (!TextUtils.isEmpty(chatFriend) && !TextUtils.isEmpty(clientMsgId)) {
                    ChatMsg storedMsg = chatModule.getMsgByClientId(chatFriend, clientMsgId);
                    // The in-memory message is used when no row exists, so insertOrReplace writes
                    // it instead.
                    if (storedMsg == null) {
                        storedMsg = chatMsg;
                    }
                    storedMsg.setContent(information);
                    storedMsg.setMsgType(10000);
                    storedMsg.setFilePath("");
                    storedMsg.setMd5("");
                    // The recent-message text is updated only when insertOrReplace returns a
                    // positive row id.
                    if (chatModule.getChatMsgDao(chatFriend).insertOrReplace(storedMsg) > 0L) {
                        CoreModuleHolder.getInstance().getRecentMsgModule().updateMsgContent(clientMsgId, information);
                    }
                }

                // The database copy may be a different object, so the displayed message is changed
                // too.
                chatMsg.setMsgType(10000);
                chatMsg.setContent(information);
                chatMsg.setMd5("");
                chatMsg.setFilePath("");
            } else if (response != null && response.tBaseResponse != null &&
                    (response.tBaseResponse.iRet == -205 || response.tBaseResponse.iRet == -206)) {

                resId = R.string.message_chat_msg_failtipstime;
            } else if (response != null && response.tBaseResponse != null && response.tBaseResponse.iRet == -207) {
                resId = R.string.message_chat_msg_failtipsversion1;
            } else {
                resId = R.string.message_chat_msg_failtipsversion3;
            }
        } else {
            resId = R.string.message_chat_msg_failtipsversion1;
        }

        // Success leaves resId at 0, so the UI task removes the message and reports no error.
        Task.call(new RecallResultTask(this, isSuccess, resId), Task.UI_THREAD_EXECUTOR);
    }
}

package com.syvitia.im.core.module.chat;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.response.GetPubUserMsgHistoryResponse;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.chat.ChatHistoryCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to a public account's history request: the messages of the page go to the chat
 * module's ChatHistoryCallback listeners with the next skip. -330 also delivers the page and marks
 * that more history is kept from users who do not follow; any other error code goes to
 * onHistoryStatus.
 */
public final class PubUserHistoryCallback implements ResponseCallback<GetPubUserMsgHistoryResponse> {
    private final ChatMessageManager chatModule;

    public PubUserHistoryCallback(ChatMessageManager chatModule) {
        this.chatModule = chatModule;
    }

    @Override
    public void onResponse(final int errCode, String errMsg, int cmdId, final GetPubUserMsgHistoryResponse response) {
        final List<ChatMsg> msgs = new ArrayList<>();
        final boolean loaded = (errCode == 0 || errCode == -330) && response != null;
        if (loaded && response.ptMsgList != null) {
            for (AddMsg msg : response.ptMsgList) {
                if (msg != null) {
                    msgs.add(toChatMsg(msg));
                }
            }
        }
        chatModule.dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker listener) throws Exception {
                if (!(listener instanceof ChatHistoryCallback)) {
                    return;
                }
                if (loaded) {
                    ((ChatHistoryCallback) listener).onHistoryLoaded(response.iNextSkip, msgs, errCode == -330);
                } else {
                    ((ChatHistoryCallback) listener).onHistoryStatus(errCode);
                }
            }
        });
    }

    /** A received message of the account, shown in the history list; it is not stored. */
    static ChatMsg toChatMsg(AddMsg msg) {
        String from = msg.tFromUserName != null ? msg.tFromUserName.pcBuff : null;
        String content = msg.tContent != null ? msg.tContent.pcBuff : null;
        ChatMsg chatMsg = SystemMsgParser.buildChatMsg(String.valueOf(msg.iMsgId), msg.iCreateTime, msg.iMsgType,
                from, content, null, false);
        chatMsg.setServerMsgID(msg.iMsgId);
        return chatMsg;
    }
}

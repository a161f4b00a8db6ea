/*
 * Declares ChatMessageListener, the message list's callbacks: insert, update, removal and send
 * events, resend and delete failures with their business error codes, and name changes. It also
 * has queries for the current list, whether a message can be deleted and whether it is selected.
 * ChatDetailPresenter receives one as its message listener.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;

public interface ChatMessageView extends ActivityPresenter {

    interface ChatMessageListener {
        /**
         * 消息已被删除。
         */
        void onMsgRemoved(ChatMsg msg);

        /**
         * 消息已被更新。
         */
        void onMsgUpdated(ChatMsg msg);

        void onMsgInserted(ChatMsg msg);

        void onResendFailed(int bizErrCode);

        void onDeleteFailed(int bizErrCode);

        void onNameChanged(String username, String alias);

        boolean canDeleteMsg(ChatMsg msg);

        void onMsgSent(ChatMsg msg);

        List<ChatMsg> getMessageList();

        void onForwardMsg(ChatMsg msg);

        boolean isMsgSelected(ChatMsg msg);

        /** A message was deleted from the list; no caller reports it yet. */
        default void onMsgDeleted(ChatMsg msg) {
        }
    }
}

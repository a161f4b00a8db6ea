/*
 * Sends chat text for one conversation, named by chatUserName, through a lazily built
 * ChatSendPresenter, and inserts locally generated text messages through the core chat module.
 * getChatView builds or replaces the presenter and recomputes its html flag on every call.
 * sendText calls getChatView on every send, so the flag reflects the contact's settings at send
 * time. DelayedText and the two numbered Runnable classes wrap a sendText call for later
 * execution, and mHandler is bound to the main looper.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.view.ChatHtmlView;
import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatSendPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.util.ChatIdUtil;

/**
 * 消息发送操作类
 */
public final class ChatSender {

    public Handler                                          mHandler        = new Handler(Looper.getMainLooper());
    public String                                           chatUserName;
    private ChatHtmlView                                    chatView;
    private String                                          nickName;


    public ChatSender(final String chatTo, String nickName) {
        this.chatUserName = chatTo;
        this.nickName = nickName;
    }

    /**
     * Rebuilds the presenter when there is none or when its getHtmlText() no longer equals
     * chatUserName, then recomputes the html flag on every call, including calls that reuse the
     * presenter.
     */
    public ChatHtmlView getChatView() {
        if (this.chatView == null) {
            this.chatView = new ChatSendPresenter(null, chatUserName, nickName);
        } else if (!this.chatView.getHtmlText().equals(chatUserName)) {
            this.chatView = new ChatSendPresenter(null, chatUserName, nickName);
        }

        // only single chats with a known user may get html messages
        UserInfo info;
        boolean htmlEnabled = !TextUtils.isEmpty(chatUserName) && !ChatIdUtil.isRoomId(chatUserName)
                && (info = CoreModuleHolder.getInstance().getContactModule().getUserInfo(chatUserName)) != null
                && ChatSettings.isChatStatusOn(info.getUserName());
        chatView.setHtmlEnabled(htmlEnabled);
        return chatView;
    }

    public void sendText(final String text, final SendCallback callback) {

        // 2 for a room, 1 for a single chat
        int chatType = ChatIdUtil.isRoomId(chatUserName) ? 2 : 1;

        getChatView().showHtmlWithLink(null, chatType, text, true, "");

        // The callback fires right after showHtmlWithLink returns, on the same thread; a null
        // callback is allowed.
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * 插入一条文本消息
     * @param msgType
     * @param msgContent
     * @param effect
     */
    public void insertTextMessage(long msgType, String msgContent, String effect) {

        String strMyself = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
        // Without a logged-in user name nothing is inserted and no error is raised.
        if (TextUtils.isEmpty(strMyself)) {
            return;
        }
        long clientMsgId = System.currentTimeMillis();
        // The key combines a fixed type tag, both user names and the millisecond time, while the
        // stored time is in seconds, e.g. 5000123 ms becomes 5000.
        String msgid = ChatMsgHelper.buildKey("IGG_TEXT", strMyself, chatUserName, clientMsgId);
        CoreModuleHolder.getInstance().getChatModule().insertTextMsg(strMyself, chatUserName, msgid, (System.currentTimeMillis() / 1000), 0, msgContent, effect, 0, false);

    }

    public interface SendCallback {
        void onFinished();
    }

    /**
     * Sends a text when run, for a message that follows another one (a link or a game card) a
     * moment later.
     */
    public final class DelayedText implements Runnable {
        private final String text;
        private final SendCallback callback;

        public DelayedText(String text, SendCallback callback) {
            this.text = text;
            this.callback = callback;
        }

        @Override
        public void run() {
            sendText(text, callback);
        }
    }
}

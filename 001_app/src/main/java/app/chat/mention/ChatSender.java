/*
 * Sends content to one chat, either a direct contact or a room. Most sends go through a
 * ChatSendPresenter session that is built on first use; the rest go straight to the core chat
 * manager. Session sends pick chat type 1 for a direct chat and 2 for a room id, then call the
 * optional SendCallback once the hand-off returns. Card and note sends add a second step 50 ms
 * later on the main looper, and the callback waits for that step.
 */
package app.chat.mention;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UserInfo;

import com.syvitia.android.fenbevo.ui.chat.message.presenter.ChatSendPresenter;
import com.syvitia.android.fenbevo.ui.chat.view.ChatHtmlView;
import app.chat.msgxml.ChatMsgUtil;
import app.chat.msgxml.ChatSettings;
import app.chat.room.ChatRoomUtils;
import app.resources.strings.CoreProvider;
import app.util.TimeUtils;

public class ChatSender {

    public ChatHtmlView session;
    public String chatId;
    public String nickName;
    /**
     * Bound to the main looper, so the delayed card and note steps run on the UI thread whichever
     * thread called the send.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public ChatSender(String chatId, String nickName) {
        this.chatId = chatId;
        this.nickName = nickName;
    }

    /**
     * True only for a non-empty, non-room id whose user info exists and whose chat status is on; a
     * room id returns false before any lookup. getSession uses the result to switch HTML on or
     * off.
     */
    public boolean isContact(String chatId) {
        if (TextUtils.isEmpty(chatId)) return false;
        if(ChatRoomUtils.isRoomId(chatId)){
            return false;
        }
        UserInfo u = CoreProvider.getInstance().getRelationManager().queryUserInfo(chatId);
        boolean ret = u != null;
        return ret ? ChatSettings.isChatStatusOn(u.getUserName()) : false;
    }

    public void sendText(String content, boolean parseLink, SendCallback callback) {
        int chatType = 1;
        if(ChatRoomUtils.isRoomId(chatId)){
            chatType = 2;
        }
        getSession().showHtmlFlags(content, chatType, parseLink, false, false);
        if (callback != null) {
            callback.onDone();
        }
    }

    public void sendRaw(String content, ChatSender.SendCallback callback) {
        // Skips the session and its HTML flag, handing the text straight to the chat manager, so
        // no chat type is chosen.
        CoreProvider.getInstance().getChatManager().sendTextMessage(this.chatId, false, content, null);
        if (callback != null) {
            callback.onDone();
        }
    }

    /**
     * Writes a message from the logged-in user into this chat through saveMessage, without any
     * send call. Nothing is stored when there is no logged-in user name or when buildMessage
     * returns null.
     */
    public void insertMessage(long sendTime, String content, String extra) {
        String fromid = CoreProvider.getInstance().getLoginUser().getUserName();
        if (TextUtils.isEmpty(fromid)) {
            return;
        }
        long msgTime = TimeUtils.currentMillis();
        String msgKey = ChatMsgUtil.buildMsgKey("IGG_TEXT", fromid, this.chatId, msgTime);
        ChatMsg chatMsg = CoreProvider.getInstance().getChatManager().buildMessage(fromid, this.chatId, msgKey, CoreProvider.getInstance().getChatManager().getCurrentSeconds(), sendTime, content, extra, 0, false, false);
        if (chatMsg != null) {
            CoreProvider.getInstance().getChatManager().saveMessage(chatMsg);
        }
    }

    /**
     * Rebuilds the session when none exists or when its getHtmlText() no longer equals chatId, a
     * public field that can change between calls; the contact check runs again on every call.
     */
    public final ChatHtmlView getSession() {
        if (this.session == null) {
            this.session = new ChatSendPresenter(null, chatId, nickName);
        } else if (!this.session.getHtmlText().equals(chatId)) {
            this.session = new ChatSendPresenter(null, chatId, nickName);
        }

        this.session.setHtmlEnabled(this.isContact(chatId));
        return this.session;
    }

    public void sendFile(String filePath, SendCallback callback) {
        int chatType = 1;
        if(ChatRoomUtils.isRoomId(this.chatId)){
            chatType = 2;
        }
        getSession().showHtmlWithLink(null, chatType,filePath,true,"");
        if (callback != null) {
            callback.onDone();
        }
    }

    public void sendLink(HtmlBean htmlBean , SendCallback callback) {
        int chatType = 1;
        if(ChatRoomUtils.isRoomId(this.chatId)){
            chatType = 2;
        }
        getSession().showHtml(null, chatType, htmlBean);
        if (callback != null) {
            callback.onDone();
        }
    }

    public void sendCard(final String cardName, String cardUserId, String cardText, String cardExtra,long cardTime , final SendCallback callback) {
        CoreProvider.getInstance().getChatManager().sendCardMessage(this.chatId, cardUserId, cardText, cardExtra, cardTime ,false, null);
        if (!TextUtils.isEmpty(cardName)) {
            // After 50 ms, cardName is stored as a local message and only then does the callback
            // fire; an empty cardName calls back at once.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!TextUtils.isEmpty(cardName)) {
                        ChatSender.this.insertMessage(0L, cardName, "");
                    }
                    if (callback != null) {
                        callback.onDone();
                    }

                }
            }, 50L);
        } else if (callback != null) {
            callback.onDone();
        }

    }

    public void sendLinkWithNote(String note ,HtmlBean htmlBean , SendCallback callback) {
        this.sendLink(htmlBean,null);
        if (!TextUtils.isEmpty(note)) {
            // The link went out first with no callback; the note follows 50 ms later as text
            // without link parsing, and sendText fires the caller's callback after it.
            mHandler.postDelayed(new ChatSender.RetryLoadTask(this, note, callback), 50L);
        } else if (callback != null) {
            callback.onDone();
        }

    }

    public interface SendCallback  {
        void onDone();
    }

    /**
     * Runs once, passing body and callback to the owner's sendText; with an empty body it does
     * nothing, not even the callback.
     */
    private class RetryLoadTask implements Runnable {
        private ChatSender.SendCallback onFinish;
        private String body;
        final ChatSender sender;

        public RetryLoadTask(ChatSender chatsender, String body, ChatSender.SendCallback onFinish) {
            this.sender = chatsender;
            this.body = body;
            this.onFinish = onFinish;
        }

        public void run() {
            if (!TextUtils.isEmpty(this.body)) {
                this.sender.sendText(body, false, onFinish);
            }

        }
    }




}

/*
 * Sends text and file messages through the union module, then writes the sent message into the
 * local chat store and tells the callback once the module reports the send result. Each send call
 * stores its arguments in fields that the result handler reads later. Only one send should be
 * outstanding at a time, because a second call before the first result overwrites them.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.union.contract.UnionSendView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;

public final class SendMessagePresenter extends PresenterDelegate implements UnionSendView {
    /**
     * When null, results are ignored entirely, including the local message insert.
     */
    UnionSendCallback callback;
    /**
     * Set by both send methods; content is set only by sendTextMessage, and filePath and
     * fileLength only by sendFileMessage.
     */
    String talker;
    String content;
    String filePath;
    int fileLength;

    public SendMessagePresenter(UnionSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityReady() {
        super.onActivityReady();
        // Registers the handler that turns send results into stored messages and callback reports.
        super.registerModule(CoreModuleHolder.getInstance().getUnionModule(), new UnionCallbackAdapter() {
            @Override
            public final void onSendResult(int errCode, int sendtype, String sendContent, long cmdSeq) {
                // Nothing runs without a callback, so messages sent while it is null are never
                // stored locally.
                if (callback != null) {
                    if (errCode == 0) {
                        ChatMsgDbHelper chatDb = CoreModuleHolder.getInstance().getChatMsgDbHelper();
                        // Type 127 is stored as a kind-29 message with the file path and length,
                        // and type 126 below as kind 28 with the text; any other type stores
                        // nothing but still reports success.
                        if (sendtype == 127) {
                            IGGAgent.getInstance().onEvent("01070103");
                            // Whole seconds, so 12,345 ms gives 12.
                            long sendTime = System.currentTimeMillis() / 1000L;
                            ChatMsg msg = SystemMsgParser.buildChatMsg(sendContent, sendTime, 29, talker, null, filePath, false);
                            msg.setLength(fileLength);
                            // Narrowing the long sequence number to int keeps only its low 32
                            // bits.
                            msg.setServerMsgID((int) cmdSeq);
                            msg.setChatDirection(2);
                            msg.setStatus(12);
                            msg.setShowStatus(2);
                            // Credited to the current user; direction, status and show status use
                            // the same fixed values on both paths.
                            msg.setGroupMemberName(CoreModuleHolder.getInstance().getCurrentUser().getUserName());
                            chatDb.insertMsg(msg, false, true);
                        } else if (sendtype == 126) {
                            IGGAgent.getInstance().onEvent("01070102");
                            long sendTime = System.currentTimeMillis() / 1000L;
                            ChatMsg systemMsg = SystemMsgParser.buildChatMsg(sendContent, sendTime, 28, talker, content, null, false);
                            systemMsg.setServerMsgID((int) cmdSeq);
                            systemMsg.setChatDirection(2);
                            systemMsg.setStatus(12);
                            systemMsg.setShowStatus(2);
                            systemMsg.setGroupMemberName(CoreModuleHolder.getInstance().getCurrentUser().getUserName());
                            chatDb.insertMsg(systemMsg, false, true);
                        }
                        callback.onSendSuccess(sendtype);
                        return;
                    }
                    callback.onSendFailed(errCode);
                }
            }
        }, 0);
    }

    /**
     * Returns true only when the module's send returns 0; the stored talker and content are used
     * when the result arrives.
     */
    @Override
    public final boolean sendTextMessage(String talker, String content) {
        this.talker = talker;
        this.content = content;
        return CoreModuleHolder.getInstance().getUnionModule().sendTextMessage(talker, content) == 0;
    }

    /**
     * Here content is a file path, and it goes out through sendVoiceMessage; true means the module
     * returned 0.
     */
    @Override
    public final boolean sendFileMessage(String talker, String content, int length) {
        this.talker = talker;
        this.filePath = content;
        this.fileLength = length;
        return CoreModuleHolder.getInstance().getUnionModule().sendVoiceMessage(talker, content, length) == 0;
    }

    @Override
    public final String getCurrentUserName() {
        return CoreModuleHolder.getInstance().getAccountInfo().getUserName();
    }
}

/*
 * Turns a successful game-room invite response into an outgoing text message saved on the device,
 * then passes the response on to the wrapped ResultCallback. The invite content is parsed for its
 * @ members, and the message is built under the current account's user name and nickname. It is
 * saved through the chat stats helper before the base callback runs.
 */
package com.syvitia.im.core.module.gameroom;

import com.syvitia.android.im.core.response.SendGameRoomInviteMsgResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.db.ChatMsgDbHelper;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.util.ChatIdUtil;

public class GameRoomInviteCallback extends RetCodeCallback {

    final GameRoomModule module;
    final long roomId;

    public GameRoomInviteCallback(GameRoomModule module, ResultCallback callback, long gameRoomId) {
        super(callback);
        this.module = module;
        roomId = gameRoomId;
    }

    @Override
    public void onResponse(int netErrCode, String pErrMsg, int responseCmdId, Object data) {
        // The cast comes before any check, so data must be a SendGameRoomInviteMsgResponse or
        // null.
        SendGameRoomInviteMsgResponse response = (SendGameRoomInviteMsgResponse) data;
        if (netErrCode == 0 && response != null) {
            ChatMsgDbHelper chatStats = CoreModuleHolder.getInstance().getChatStatsModule();
            // Chat id built from roomId; it serves as the conversation in both the client key and
            // the built message.
            String userName = ChatIdUtil.buildGameRoomId(roomId);
            // Element 0 is used as the message text; element 1 must contain a '\r', whose two
            // sides are stored together as the file path, which holds the message's @ members.
            String[] atUsers = ChatXmlUtil.parseAtMembers(response.pcInviteContent, null);
            if (atUsers != null && atUsers[1].indexOf('\r') >= 0) {
                String content = atUsers[0];
                // The limit -1 keeps trailing empty parts, so "a\r" splits into "a" and "", and
                // index 1 exists. With more than one '\r', only the first two parts are kept.
                String token = atUsers[1].split("\r", -1)[0];
                String newPasswd = atUsers[1].split("\r", -1)[1];
                long createTime = System.currentTimeMillis();
                AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                // Without a logged-in account nothing is saved, but the base callback below still
                // runs.
                if (accountInfo != null) {
                    String msgCliId = ChatMsgHelper.buildKey("IGG_TEXT", accountInfo.getUserName(), userName, createTime);
                    ChatMsg tmpMsg = SystemMsgParser.buildChatMsg(msgCliId, System.currentTimeMillis() / 1000, 86, userName, content, null, false);
                    tmpMsg.setGroupMemberName(accountInfo.getUserName());
                    tmpMsg.setGroupMemberDisplayName(accountInfo.getNickName());
                    tmpMsg.setStatus(12);
                    tmpMsg.setFilePath(token + "\r" + newPasswd);
                    ChatMsgHelper.setChatAtMembers(tmpMsg, tmpMsg.getFilePath());
                    chatStats.saveMsg(tmpMsg, true);
                }
            }
        }
        // Runs on every outcome and after any save, so the caller hears the result only once the
        // message is stored.
        super.onResponse(netErrCode, pErrMsg, responseCmdId, response);
    }
}

package com.syvitia.im.core.module.chat.systemmsg;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.helper.ChatMsgXmlParser;
import com.syvitia.im.core.module.chat.model.GroupSystemMsg;

/**
 * Steps shared by the group system message handlers: reading the message's XML and filling the
 * chat message that shows it.
 */
public class SystemMsgHelper {

    /**
     * The msg tag's operator, invitee, topic, chatroom name and opt type, with its member and
     * mobile user tags; null when the content holds no msg tag.
     */
    protected static GroupSystemMsg parseGroupSystemMsg(AddMsg baseMsg) {
        String content = baseMsg.tContent.pcBuff;
        GroupSystemMsg groupSystemMsg = ChatMsgXmlParser.parseGroupMembersMsg(content);
        GroupSystemMsg chatroomMsg = ChatMsgXmlParser.parseChatroomMsg(content);
        if (groupSystemMsg != null && chatroomMsg != null) {
            groupSystemMsg.chatroomname = chatroomMsg.chatroomname;
            groupSystemMsg.optType = chatroomMsg.optType;
        }
        return groupSystemMsg;
    }

    /**
     * The chat message becomes a system tip showing the text the handler wrote into the content.
     */
    protected static void fillChatMsg(ChatMsg chatMsg, AddMsg baseMsg, GroupSystemMsg groupSystemMsg) {
        chatMsg.setMsgType(10000);
        chatMsg.setContent(baseMsg.tContent.pcBuff);
    }
}

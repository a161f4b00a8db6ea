/*
 * Does the same work as ChatMsgXmlParser$2: on a msg start tag it copies username, aid,
 * displayname and content into the constructor's ChatMsg for the caller to read after parsing.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.util2.xml.XmlAttributes;

public final class ChatMsgXmlParser$3 extends XmlTagHandler {
    final ChatMsg chatMsg;

    public ChatMsgXmlParser$3(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public final void onParserStartTag(XmlAttributes parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            String userName = parser.getAttributeValue("", "username");
            String aid = parser.getAttributeValue("", "aid");
            String nickName = parser.getAttributeValue("", "displayname");
            String desc = parser.getAttributeValue("", "content");

            // An empty username leaves the existing group member name alone, while account id,
            // display name and content are always replaced.
            if (!TextUtils.isEmpty(userName)) {
                chatMsg.setGroupMemberName(userName);
            }

            chatMsg.setAccountId(aid);
            chatMsg.setGroupMemberDisplayName(nickName);
            chatMsg.setContent(desc);
        }
    }
}

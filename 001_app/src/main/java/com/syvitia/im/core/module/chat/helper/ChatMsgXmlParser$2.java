/*
 * Copies the username, aid, displayname and content attributes of a msg start tag into the ChatMsg
 * passed to the constructor; the caller reads the filled message after the parse.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.util2.xml.XmlAttributes;

// 联系人名片
public final class ChatMsgXmlParser$2 extends XmlTagHandler {
    final ChatMsg chatMsg;

    public ChatMsgXmlParser$2(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public final void onParserStartTag(XmlAttributes parser) {
        super.onParserStartTag(parser);
        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            String userName = parser.getAttributeValue("", "username");// 联系人ID
            String aid = parser.getAttributeValue("","aid");//联系人AID
            String nickName = parser.getAttributeValue("", "displayname");// 昵称
            String desc = parser.getAttributeValue("", "content");// 签名

            // Username is only written when non-empty, so a name already on chatMsg survives a
            // blank attribute; the other three fields are overwritten every time.
            if (!TextUtils.isEmpty(userName)) {
                chatMsg.setGroupMemberName(userName);
            }

            chatMsg.setAccountId(aid);
            chatMsg.setGroupMemberDisplayName(nickName);
            chatMsg.setContent(desc);
        }
    }
}

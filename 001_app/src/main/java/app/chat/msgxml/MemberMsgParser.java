/*
 * Copies the username, aid, displayname and content attributes of a msg start tag into the ChatMsg
 * passed in, which the caller keeps and reads after parsing.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class MemberMsgParser extends XmlTagHandler {
    public final ChatMsg chatMsg;

    public MemberMsgParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("msg".equalsIgnoreCase(tag)) {
            String userName = parser.getAttributeValue("", "username");
            String aid = parser.getAttributeValue("", "aid");
            String displayName = parser.getAttributeValue("", "displayname");
            String content = parser.getAttributeValue("", "content");

            // An empty username leaves the member name already on the message; aid, displayname
            // and content are written as read, even when they are absent.
            if (!TextUtils.isEmpty(userName)) {
                chatMsg.setGroupMemberName(userName);
            }
            chatMsg.setAccountId(aid);
            chatMsg.setGroupMemberDisplayName(displayName);
            chatMsg.setContent(content);

        }
    }
}

/*
 * XML tag handler that copies the username and chatroomid attributes of msg start tags into two
 * builders supplied by the caller, who reads them once parsing is done.
 */
package app.chatroom.union;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public class ChatRoomXmlMsgHandler extends XmlTagHandler {
    private final UnionModule unionModule;
    final StringBuilder userNameBuilder;
    final StringBuilder chatRoomIdBuilder;

    public ChatRoomXmlMsgHandler(UnionModule unionModule, StringBuilder sb1, StringBuilder sb2) {
        super();
        this.unionModule = unionModule;
        userNameBuilder = sb1;
        chatRoomIdBuilder = sb2;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        // The tag name matches without regard to case; the values are appended, not assigned, so a
        // second msg tag would add its text after the first.
        if ("msg".equalsIgnoreCase(parser.getName())) {
            String userName = parser.getAttributeValue("", "username");
            String roomId = parser.getAttributeValue("", "chatroomid");
            userNameBuilder.append(userName);
            chatRoomIdBuilder.append(roomId);
        }
    }
}

/*
 * XML start-tag handler used by DiceGameManager.parseContent to build the notice text: for each
 * msg element, matched case-insensitively, it appends the username attribute to the shared
 * builder.
 */
package app.chat.send;

import app.util.xml.XmlParser;
import app.chat.parser.XmlTagHandler;

public class ChatRoomXmlHandler extends XmlTagHandler {
    public final DiceGameManager owner;
    public final StringBuilder textBuilder;

    public ChatRoomXmlHandler(DiceGameManager owner, StringBuilder textBuilder) {
        this.owner = owner;
        this.textBuilder = textBuilder;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tagName = parser.getName();
        if (!"msg".equalsIgnoreCase(tagName)) {
            return;
        }
        String userName = parser.getAttributeValue("", "username");
        String chatRoomId = parser.getAttributeValue("", "chatroomid");
        // Names are appended back to back with no separator, so tags for users a and b give ab.
        textBuilder.append(userName);
    }
}

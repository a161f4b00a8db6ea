/*
 * Sets a ChatMsg's content to the value of the msg attribute on the opening msg tag. This handler
 * does nothing further with other tags, end tags or the message's other fields beyond what the
 * base handler does.
 */
package app.chat.msg.helper;

import com.syvitia.im.core.dao.model.ChatMsg;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public class PlainMsgParser extends XmlTagHandler {
    public final ChatMsg chatMsg;
    public final UnionSystemMsgHandler outer;

    public PlainMsgParser(UnionSystemMsgHandler outer, ChatMsg chatMsg) {
        this.outer = outer;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);

        String name = parser.getName();
        if ("msg".equalsIgnoreCase(name)) {
            String msg = parser.getAttributeValue("", "msg");
            chatMsg.setContent(msg);
        }
    }
}

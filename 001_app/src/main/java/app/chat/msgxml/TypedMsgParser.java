package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * 解析链接消息，小图消息和说说.
 */
public final class TypedMsgParser extends XmlTagHandler {

    /**
     * Selects the node parser for <msg>: 115 is the template (title, summary and jump fields), 113
     * is text and 114 is small image. Any other value makes the tag a no-op.
     */
    public final int parseType;
    public final ChatMsg chatMsg;

    public TypedMsgParser(int msgType, ChatMsg chatMsg) {
        this.parseType = msgType;
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String strQName = parser.getName();
        if (!TextUtils.isEmpty(strQName)) {
            if ("msg".equalsIgnoreCase(strQName)) {
                if (parseType == 115) {
                    MsgXmlCodec.parseLinkNode(parser, chatMsg);
                } else if (parseType == 113) {
                    MsgXmlCodec.parseTextNode(parser, chatMsg);
                } else if (parseType == 114) {
                    MsgXmlCodec.parseSmallImageNode(parser, chatMsg);
                }
            }
        }
    }

}

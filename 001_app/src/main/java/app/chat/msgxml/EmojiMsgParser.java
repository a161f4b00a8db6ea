/*
 * Fills a ChatMsg from an <emoji> start tag: md5 goes into the md5 field and emojiurl into the
 * file path. A null chatMsg makes the handler do nothing. getMediaSource later reads those two
 * fields.
 */
package app.chat.msgxml;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * 表情消息.
 */
public final class EmojiMsgParser extends XmlTagHandler {

    public final ChatMsg chatMsg;

    public EmojiMsgParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("emoji".equalsIgnoreCase(tag)) {
            if (null != chatMsg) {
                chatMsg.setMd5(parser.getAttributeValue("", "md5"));
                chatMsg.setFilePath(parser.getAttributeValue("", "emojiurl"));
            }
        }
    }

}

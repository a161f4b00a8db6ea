/*
 * Appends the emojiurl attribute of each <emoji> start tag to a caller-owned StringBuilder, so
 * several emoji accumulate in document order with no separator.
 */
package app.chat.msgxml;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * 解析表情的文本
 */
public final class EmojiTextParser extends XmlTagHandler {

    public final StringBuilder textBuilder;

    public EmojiTextParser(StringBuilder textBuilder) {
        this.textBuilder = textBuilder;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("emoji".equalsIgnoreCase(tag)) { //表情
            textBuilder.append(parser.getAttributeValue("", "emojiurl"));
        }
    }

}

/*
 * Writes four attributes of a "shareGift" start tag into fixed slots of a caller-supplied array,
 * which therefore needs at least four elements.
 */
package app.chat.msgxml;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class ShareGiftParser extends XmlTagHandler {
    // 0-giftTitle, 1-giftImage, 2-giftDesc, 3-giftId
    public final String[] values;

    public ShareGiftParser(String[] values) {
        this.values = values;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("shareGift".equalsIgnoreCase(tag)) {
            // A later shareGift tag overwrites all four slots.
            values[0] = parser.getAttributeValue("", "giftTitle");
            values[1] = parser.getAttributeValue("", "giftImage");
            values[2] = parser.getAttributeValue("", "giftDesc");
            values[3] = parser.getAttributeValue("", "giftId");
        }
    }
}

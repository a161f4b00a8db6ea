package com.syvitia.im.core.module.chat.helper;

import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.util2.xml.XmlAttributes;

/**
 * giftInfo needs at least four slots, filled as title, image, desc, id. This order differs from
 * the argument order of buildMeldeLorShareXml.
 */
public class ShareGiftParser extends XmlTagHandler {
    final String[] giftInfo;

    public ShareGiftParser(String[] giftInfo) {
        this.giftInfo = giftInfo;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if ("shareGift".equalsIgnoreCase(tag)) {
            giftInfo[0] = attr.getAttributeValue("", "giftTitle");
            giftInfo[1] = attr.getAttributeValue("", "giftImage");
            giftInfo[2] = attr.getAttributeValue("", "giftDesc");
            giftInfo[3] = attr.getAttributeValue("", "giftId");
        }
    }
}

/*
 * Appends the emojiurl of every <emoji> tag to a caller-supplied builder. Several emoji tags are
 * joined with no separator between their urls.
 */
package com.syvitia.im.core.module.chat.helper;

import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.util2.xml.XmlAttributes;

public class EmojiUrlParser extends XmlTagHandler {
    final StringBuilder urlBuilder;

    public EmojiUrlParser(StringBuilder urlBuilder) {
        this.urlBuilder = urlBuilder;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if ("emoji".equalsIgnoreCase(tag)) {
            urlBuilder.append(attr.getAttributeValue("", "emojiurl"));
        }
    }
}

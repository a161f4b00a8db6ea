/*
 * Copies the md5 and emojiurl attributes of an <emoji> tag into the chat message's md5 and file
 * path. With a null message it does nothing.
 */
package com.syvitia.im.core.module.chat.helper;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.util2.xml.XmlAttributes;

public class EmojiParser extends XmlTagHandler {
    final ChatMsg chatMsg;

    public EmojiParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if ("emoji".equalsIgnoreCase(tag) && chatMsg != null) {
            chatMsg.setMd5(attr.getAttributeValue("", "md5"));
            chatMsg.setFilePath(attr.getAttributeValue("", "emojiurl"));
        }
    }
}

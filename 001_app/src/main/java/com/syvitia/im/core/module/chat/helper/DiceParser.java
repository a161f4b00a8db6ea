/*
 * Copies the dice attribute of the <msg> tag into the chat message's length, in place, through
 * ValueUtils.parseInt; every other tag is ignored.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.xml.XmlAttributes;

public class DiceParser extends XmlTagHandler {
    final ChatMsg chatMsg;

    public DiceParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                String dice = attr.getAttributeValue("", "dice");
                chatMsg.setLength(ValueUtils.parseInt(dice));
            }
        }
    }

}

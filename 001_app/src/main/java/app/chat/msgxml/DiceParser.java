/*
 * Reads the "dice" attribute of a "msg" start tag, converts it with ConvertUtil.toInt, and stores
 * the number in the message's length field.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class DiceParser extends XmlTagHandler {
    public final ChatMsg chatMsg;

    public DiceParser(ChatMsg chatMsg) {
        this.chatMsg = chatMsg;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                String dice = parser.getAttributeValue("", "dice");
                // The dice value travels in the ChatMsg length field.
                chatMsg.setLength(ConvertUtil.toInt(dice));
            }
        }
    }
}

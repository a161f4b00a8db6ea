/*
 * Fills a ChatRoomOptBean from the attributes of a "msg" start tag: the operating user, plus the
 * blacklisted, kicked and banned user names and nicknames, and the ban time. Each string field is
 * overwritten on every "msg" tag with whatever getAttributeValue returns, so an absent attribute
 * replaces any earlier value.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.module.message.model.ChatRoomOptBean;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class ChatRoomOptParser extends XmlTagHandler {

    public final ChatRoomOptBean optBean;

    public ChatRoomOptParser(ChatRoomOptBean optBean) {
        this.optBean = optBean;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("msg".equalsIgnoreCase(tag)) {
            optBean.optusername = parser.getAttributeValue("", "optusername");
            optBean.optnickname = parser.getAttributeValue("", "optnickname");
            String userflag = parser.getAttributeValue("", "userflag");
            // userflag is the only numeric field. It is converted only when present and non-empty,
            // so a missing flag leaves the bean's previous userflag in place.
            if (!TextUtils.isEmpty(userflag))
                optBean.userflag = ConvertUtil.toLong(userflag);
            optBean.blackusername = parser.getAttributeValue("", "blackusername");
            optBean.blacknickname = parser.getAttributeValue("", "blacknickname");
            optBean.kickusername = parser.getAttributeValue("", "kickusername");
            optBean.kicknickname = parser.getAttributeValue("", "kicknickname");
            optBean.bannedusername = parser.getAttributeValue("", "bannedusername");
            optBean.bannednickname = parser.getAttributeValue("", "bannednickname");
            // bannedtime is kept as the raw string, with no conversion.
            optBean.bannedtime = parser.getAttributeValue("", "bannedtime");
        }
    }
}

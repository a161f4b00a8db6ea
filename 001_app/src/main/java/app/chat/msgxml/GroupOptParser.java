/*
 * Reads the operator's user name and nickname, plus the number attribute, from a <msg> start tag
 * into a caller-owned TempGroupMember.
 */
package app.chat.msgxml;

import com.syvitia.im.core.module.contact.model.TempGroupMember;

import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

/**
 * 群主操作.
 */
public final class GroupOptParser extends XmlTagHandler {

    public final TempGroupMember member;

    public GroupOptParser(TempGroupMember member) {
        this.member = member;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if ("msg".equalsIgnoreCase(tag)) {
            String strOptUserName = parser.getAttributeValue("", "optusername");
            String strOptNickName = parser.getAttributeValue("", "optnickname");
            String strNumber = parser.getAttributeValue("", "number");

            member.optusername = strOptUserName;
            member.optnickname = strOptNickName;
            // The number attribute is stored unconverted as opt, and whatever getAttributeValue
            // returns, even for an absent attribute, replaces the old value.
            member.opt = strNumber;
        }
    }

}

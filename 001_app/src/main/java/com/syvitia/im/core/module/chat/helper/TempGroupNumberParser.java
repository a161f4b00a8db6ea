/*
 * Copies the operator names of the <msg> tag into a caller-supplied TempGroupMember, and stores
 * the number attribute, unparsed, in the opt field.
 */
package com.syvitia.im.core.module.chat.helper;

import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.contact.model.TempGroupMember;
import com.syvitia.util2.xml.XmlAttributes;

class TempGroupNumberParser extends XmlTagHandler {
    final TempGroupMember member;

    TempGroupNumberParser(TempGroupMember member) {
        this.member = member;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if ("msg".equalsIgnoreCase(tag)) {
            String optusername = attr.getAttributeValue("", "optusername");
            String optnickname = attr.getAttributeValue("", "optnickname");
            String number = attr.getAttributeValue("", "number");
            member.optusername = optusername;
            member.optnickname = optnickname;
            // opt receives the number attribute here, not an opt attribute as in
            // TempGroupMemberParser.
            member.opt = number;
        }
    }
}

/*
 * Copies the operator names, head image url, group id and opt attribute of the <msg> tag into a
 * caller-supplied TempGroupMember.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.contact.model.TempGroupMember;
import com.syvitia.util2.xml.XmlAttributes;

public class TempGroupMemberParser extends XmlTagHandler {
    final TempGroupMember member;

    public TempGroupMemberParser(TempGroupMember member) {
        this.member = member;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        String tag = attr.getName();
        if (!TextUtils.isEmpty(tag) && "msg".equalsIgnoreCase(tag)) {
            String optusername = attr.getAttributeValue("", "optusername");
            String optnickname = attr.getAttributeValue("", "optnickname");
            String groupid = attr.getAttributeValue("", "groupid");
            String opt = attr.getAttributeValue("", "opt");
            String smallheadimgurl = attr.getAttributeValue("", "smallheadimgurl");
            member.optusername = optusername;
            member.optnickname = optnickname;
            member.smallheadimgurl = smallheadimgurl;
            // Long.parseLong throws NumberFormatException for a missing or non-numeric groupid,
            // and nothing here catches it. By then the three fields above are set, but groupid and
            // opt are not.
            member.groupid = Long.parseLong(groupid);
            member.opt = opt;
        }
    }
}

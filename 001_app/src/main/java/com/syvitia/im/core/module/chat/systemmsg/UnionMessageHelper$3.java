/*
 * Reads a report message into caller-owned outputs. The reported person's nickname and user name
 * come from the msg element and go into reportedMember. Each member element becomes a MemberInfo
 * stored in members under its username. Exceptions are logged per tag and parsing of later tags
 * goes on.
 */
package com.syvitia.im.core.module.chat.systemmsg;

import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.model.MemberInfo;

import java.util.HashMap;

public final class UnionMessageHelper$3 extends XmlTagHandler {

    final /* synthetic */ UnionMessageHelper outer;
    final /* synthetic */ MemberInfo reportedMember;
    final /* synthetic */ HashMap members;

    public UnionMessageHelper$3(UnionMessageHelper outer, MemberInfo reportedMember, HashMap members) {
        super();
        this.outer = outer;
        this.reportedMember = reportedMember;
        this.members = members;
    }

    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        try {
            String localName = attr.getName();
            if ("msg".equalsIgnoreCase(localName)) {
                reportedMember.nickname = attr.getAttributeValue("", "reportednickname");
                reportedMember.username = attr.getAttributeValue("", "reportedusername");
            }

            if ("member".equalsIgnoreCase(localName)) {
                MemberInfo member = new MemberInfo();
                member.username = attr.getAttributeValue("", "username");
                member.nickname = attr.getAttributeValue("", "nickname");
                // Keyed by username, so a repeated username keeps only the last element's
                // nickname.
                members.put(member.username, member);
            }

        } catch (Exception e) {
            LogUtils.errorLink("UnionMessageHelper dealFenneVanReportFail " + e.getMessage());
        }
    }

}

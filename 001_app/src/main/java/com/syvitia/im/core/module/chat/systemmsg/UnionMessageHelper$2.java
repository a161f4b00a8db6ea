/*
 * Fills caller-owned outputs from an XML message. Attributes on the msg element name the operator
 * and are written into optMember. Each member element becomes a new MemberInfo appended to
 * memberList, with shutupseconds parsed as a long. An exception inside a tag is logged and only
 * that tag is abandoned, so earlier entries stay.
 */
package com.syvitia.im.core.module.chat.systemmsg;

import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.model.MemberInfo;

import java.util.List;

public final class UnionMessageHelper$2 extends XmlTagHandler {

    final /* synthetic */ UnionMessageHelper outer;
    final /* synthetic */ MemberInfo optMember;
    final /* synthetic */ List memberList;

    public UnionMessageHelper$2(UnionMessageHelper outer, MemberInfo optMember, List memberList) {
        super();
        this.outer = outer;
        this.optMember = optMember;
        this.memberList = memberList;
    }



    @Override
    public void onParserStartTag(XmlAttributes attr) {
        super.onParserStartTag(attr);
        try {
            String localName = attr.getName();
            if ("msg".equalsIgnoreCase(localName)) {
                // Overwritten if a later msg element appears, so the last msg element wins.
                optMember.username = attr.getAttributeValue("", "optusername");
                optMember.nickname = attr.getAttributeValue("", "optnickname");
            }

            if ("member".equalsIgnoreCase(localName)) {
                MemberInfo member = new MemberInfo();
                member.username = attr.getAttributeValue("", "username");
                member.nickname = attr.getAttributeValue("", "nickname");
                // The member is already in the list when shutupseconds is parsed, so a failure in
                // that parse, caught below, leaves the entry in place without its seconds.
                memberList.add(member);
                member.shutupseconds = ValueUtils.parseLong(attr.getAttributeValue("", "shutupseconds"));
            }

        } catch (Exception e) {
            LogUtils.errorLink("UnionMessageHelper dealUnionGag " + e.getMessage());
        }
    }

}

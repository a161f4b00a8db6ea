/*
 * Fills a caller-owned TempGroupMember from the attributes of a <msg> start tag: the operator's
 * user name and nickname, the small avatar url, the numeric group id and the opt string.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.module.contact.model.TempGroupMember;

import app.chat.parser.XmlTagHandler;
import app.chat.room.ConvertUtil;
import app.util.xml.XmlParser;

/**
 * 临时群成员.
 */
public final class TempMemberParser extends XmlTagHandler {

    public final TempGroupMember member;

    public TempMemberParser(TempGroupMember member) {
        this.member = member;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {

            if ("msg".equalsIgnoreCase(tag)) {
                String strOptUserName = parser.getAttributeValue("", "optusername");
                String strOptNickName = parser.getAttributeValue("", "optnickname");
                String strGroupId = parser.getAttributeValue("", "groupid");
                String strOpt = parser.getAttributeValue("", "opt");
                String strHeadImgUrl = parser.getAttributeValue("", "smallheadimgurl");
                member.optusername = strOptUserName;
                member.optnickname = strOptNickName;
                member.smallheadimgurl = strHeadImgUrl;
                // groupid is the only converted value; the other attributes are stored as raw
                // strings.
                member.groupid = ConvertUtil.toLong(strGroupId);
                member.opt = strOpt;
            }
        }
    }
}

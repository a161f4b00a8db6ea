/*
 * Fills a UnionMemberRequest from the attributes of the msg start tag of a union join request: the
 * room name and avatar, the requester, the verify text and ticket, the admin, the opcode and the
 * identity flag. Each call overwrites these fields on the request passed in.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.UnionMemberRequest;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class UnionMemberRequestParser extends XmlTagHandler {
    public final UnionMemberRequest request;
    public UnionMemberRequestParser(UnionMemberRequest request) {
        this.request = request;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                request.setChatroomNickName(parser.getAttributeValue("", "chatroomname"));
                // Attribute names such as smallhadurl and fromuser_smallhadurl are read exactly as
                // spelled here.
                request.setChatroomSmallHeadImgUrl(parser.getAttributeValue("", "smallhadurl"));
                request.setPcUserName(parser.getAttributeValue("", "fromusername"));
                request.setNickName(parser.getAttributeValue("", "fromnickname"));
                request.setUserSmallHeadImgUrl(parser.getAttributeValue("", "fromuser_smallhadurl"));
                request.setPcVerifyContent(parser.getAttributeValue("", "content"));
                request.setPcVerifyMemberTicket(parser.getAttributeValue("", "ticket"));
                request.setAdminUserName(parser.getAttributeValue("", "adminname"));
                request.setAdminNickName(parser.getAttributeValue("", "adminnickname"));
                // A NumberFormatException from ConvertUtil leaves the opcode unset, and
                // identityflag is still read afterwards.
                try {
                    request.setOpcode(ConvertUtil.toInt(parser.getAttributeValue("", "opcode")));
                }catch (NumberFormatException e) {

                }

                request.setIIdentityFlag(ConvertUtil.toLong(parser.getAttributeValue("", "identityflag")));
            }
        }
    }
}

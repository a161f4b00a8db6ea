/*
 * Fills a RequestFriend from the attributes of the msg start tag of a friend request. Profile text
 * is copied as is, numbers are parsed, and the record is stamped as new and unread.
 * RequestMsgConverter runs this parser before ExternalInfoParser, which may then replace the
 * scene.
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.RequestFriend;

import app.chat.room.ConvertUtil;
import app.chat.parser.XmlTagHandler;
import app.util.xml.XmlParser;

public final class RequestFriendParser extends XmlTagHandler {
    public final RequestFriend friend;

    public RequestFriendParser(RequestFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onParserStartTag(XmlParser parser) {
        super.onParserStartTag(parser);
        String tag = parser.getName();
        if (!TextUtils.isEmpty(tag)) {
            if ("msg".equalsIgnoreCase(tag)) {
                friend.setUserName(parser.getAttributeValue("", "fromusername"));
                friend.setNickName(parser.getAttributeValue("", "fromnickname"));
                friend.setQuanPin(parser.getAttributeValue("", "fullpy"));
                friend.setPyInitial(parser.getAttributeValue("", "shortpy"));
                friend.setPcSignature(parser.getAttributeValue("", "signature"));
                friend.setPcHeadImgMd5(parser.getAttributeValue("", "headimgmd5"));
                // A missing or non-numeric birthyear, birthmonth, birthday, sex, opcode or
                // scene is read as 0 by toInt. identityflag is read through ConvertUtil
                // instead.
                friend.setBirthYear(toInt(parser.getAttributeValue("",
                        "birthyear")));
                friend.setBirthMonth(toInt(parser.getAttributeValue("",
                        "birthmonth")));
                friend.setBirthDay(toInt(parser.getAttributeValue("", "birthday")));
                friend.setPcSmallImgUrl(parser.getAttributeValue("", "smallheadimgurl"));
                friend.setPcCountry(parser.getAttributeValue("", "country"));
                friend.setPcProvince(parser.getAttributeValue("", "province"));
                friend.setPcCity(parser.getAttributeValue("", "city"));
                friend.setSex(toInt(parser.getAttributeValue("", "sex")));
                friend.setContent(parser.getAttributeValue("", "content"));
                friend.setHeadimgbig(parser.getAttributeValue("", "headimgbig"));
                friend.setTicket(parser.getAttributeValue("", "ticket"));
                friend.setOpcode(toInt(parser.getAttributeValue("", "opcode")));
                friend.setScene(toInt(parser.getAttributeValue("", "scene")));
                friend.setRelationship(parser.getAttributeValue("", "relationship"));
                // The creation time is the local time of parsing, not a value taken from the XML.
                friend.setCreateTime(System.currentTimeMillis());
                friend.setUnRead(true);
                friend.setIIdentityFlag(ConvertUtil.toLong(parser.getAttributeValue("", "identityflag")));
            }
        }
    }

    /**
     * Integer.parseInt does not trim and rejects null, so "1990" gives 1990 while null, "" or " 5"
     * give 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Turns the XML payloads carried by an AddMsg into a friend request or a group join request
 * record. Each public method reads the message content, hands it to XmlParser.parseXml with an
 * anonymous XmlTagHandler, and copies the attributes of every start tag named msg (in any case)
 * into one result object that the handler captures. The friend request also makes a second pass
 * over the external info XML. That pass runs after the first, so its values replace those from the
 * msg tag.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.im.core.dao.model.RequestFriend;
import com.syvitia.im.core.dao.model.UnionMemberRequest;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.xml.XmlAttributes;

/**
 * AddMsg消息解析器
 */
public final class AddMsgParser {
    /**
     * 解析AddMsg里的好友请求
     */
    public static RequestFriend parseFriendRequest(AddMsg msg) {
        // The request body is the content buffer; the external info string is optional and only
        // adds source details.
        final String xml = msg.tContent.pcBuff;
        final String extraInfoXml = msg.pcExternalInfo;
        // Only an empty content gives null; an empty external info still yields a filled request.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        RequestFriend result = new RequestFriend();
        // The anonymous handlers capture this final alias; both names refer to the same object, so
        // what the handlers set is what gets returned.
        final RequestFriend target = result;
        XmlParser.parseXml(xml, new XmlTagHandler() {
            @Override
            public void onParserStartTag(XmlAttributes parser) {
                super.onParserStartTag(parser);
                // 获取标签名称
                String name = parser.getName();
                // The handler fires for every start tag; attributes are read only from msg tags,
                // and if the content holds several, the last one's values win.
                if (!TextUtils.isEmpty(name)) {
                    if ("msg".equalsIgnoreCase(name)) {
                        // 请求用户名
                        target.setUserName(parser.getAttributeValue("", "fromusername"));
                        // 用户昵称
                        target.setNickName(parser.getAttributeValue("", "fromnickname"));
                        // fullpy
                        target.setQuanPin(parser.getAttributeValue("", "fullpy"));
                        // shortpy
                        target.setPyInitial(parser.getAttributeValue("", "shortpy"));
                        // 个性签名
                        target.setPcSignature(parser.getAttributeValue("", "signature"));
                        // 头像MD5
                        target.setPcHeadImgMd5(parser.getAttributeValue("", "headimgmd5"));
                        // 出生年份
                        target.setBirthYear(toInt(parser.getAttributeValue("", "birthyear")));
                        // 出生月份
                        target.setBirthMonth(toInt(parser.getAttributeValue("", "birthmonth")));
                        // 出生日期
                        target.setBirthDay(toInt(parser.getAttributeValue("", "birthday")));
                        // 小头像
                        target.setPcSmallImgUrl(parser.getAttributeValue("", "smallheadimgurl"));
                        // 国家
                        target.setPcCountry(parser.getAttributeValue("", "country"));
                        // 省份
                        target.setPcProvince(parser.getAttributeValue("", "province"));
                        // 城市
                        target.setPcCity(parser.getAttributeValue("", "city"));
                        // 性别
                        target.setSex(toInt(parser.getAttributeValue("", "sex")));
                        // 验证信息
                        target.setContent(parser.getAttributeValue("", "content"));
                        // 大头像
                        target.setHeadimgbig(parser.getAttributeValue("", "headimgbig"));
                        // ticket
                        target.setTicket(parser.getAttributeValue("", "ticket"));
                        // opcode
                        target.setOpcode(toInt(parser.getAttributeValue("", "opcode")));
                        // scene
                        target.setScene(toInt(parser.getAttributeValue("", "scene")));
                        target.setRelationship(parser.getAttributeValue("", "relationship"));
                        // The creation time is the local clock in milliseconds at parse time, not
                        // a value from the XML, so parsing the same message again gives a new
                        // time.
                        target.setCreateTime(System.currentTimeMillis());
                        // A freshly parsed request starts out unread.
                        target.setUnRead(true);
                        target.setIIdentityFlag(ValueUtils.parseLong(parser.getAttributeValue("", "identityflag")));
                    }
                }
            }
        });
        // This pass must run after the msg pass because sourceid overwrites the scene read there.
        // When the external info is empty, parseXml returns without calling the handler and the
        // msg values stay.
        XmlParser.parseXml(extraInfoXml, new XmlTagHandler() {
            @Override
            public void onParserStartTag(XmlAttributes parser) {
                super.onParserStartTag(parser);
                // 获取标签名称
                String name = parser.getName();
                if (!TextUtils.isEmpty(name)) {
                    if ("externalinfo".equalsIgnoreCase(name)) {
                        // 好友来源
                        // A missing or non-numeric sourceid keeps the scene from the msg tag.
                        try {
                            target.setScene(Integer.valueOf(parser.getAttributeValue("", "sourceid")));
                        } catch (NumberFormatException ignored) {
                        }
                        target.setSourceAddition(parser.getAttributeValue("", "sourcefrom"));
                    }
                }
            }
        });
        // Malformed XML is logged and parsing stops inside parseXml, so the result can be partly
        // filled or empty but is never null here.
        return result;
    }

    /**
     * 解析AddMsg里的加群请求
     */
    public static UnionMemberRequest parseUnionMemberRequest(AddMsg msg) {
        final String xml = msg.tContent.pcBuff;
        // Group requests read only the content; the external info is not used.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        UnionMemberRequest result = new UnionMemberRequest();
        final UnionMemberRequest target = result;
        XmlParser.parseXml(xml, new XmlTagHandler() {
            @Override
            public void onParserStartTag(XmlAttributes parser) {
                super.onParserStartTag(parser);
                // 获取标签名称
                String name = parser.getName();
                if (!TextUtils.isEmpty(name)) {
                    // As with friend requests, every msg tag overwrites these fields, but unlike
                    // them no creation time or unread flag is set here.
                    if ("msg".equalsIgnoreCase(name)) {
                        // 群名称
                        target.setChatroomNickName(parser.getAttributeValue("", "chatroomname"));
                        // 群头像
                        target.setChatroomSmallHeadImgUrl(parser.getAttributeValue("", "smallhadurl"));
                        // 申请者帐号
                        target.setPcUserName(parser.getAttributeValue("", "fromusername"));
                        // 申请者昵称
                        target.setNickName(parser.getAttributeValue("", "fromnickname"));
                        // 申请者头像
                        target.setUserSmallHeadImgUrl(parser.getAttributeValue("", "fromuser_smallhadurl"));
                        // 验证信息
                        target.setPcVerifyContent(parser.getAttributeValue("", "content"));
                        // ticket
                        target.setPcVerifyMemberTicket(parser.getAttributeValue("", "ticket"));
                        // 管理者帐号
                        target.setAdminUserName(parser.getAttributeValue("", "adminname"));
                        // 管理者昵称
                        target.setAdminNickName(parser.getAttributeValue("", "adminnickname"));
                        try {
                            // opcode
                            target.setOpcode(ValueUtils.parseInt(parser.getAttributeValue("", "opcode")));
                        } catch (NumberFormatException ignored) {
                        }
                        target.setIIdentityFlag(ValueUtils.parseLong(parser.getAttributeValue("", "identityflag")));
                    }
                }
            }
        });
        // As with friend requests, malformed content still returns the object with whatever was
        // read before the error.
        return result;
    }

    // A missing or non-numeric number is read as 0, so one bad attribute leaves the others set.
    private static int toInt(String value) {
        try {
            // Integer.parseInt accepts an optional sign but no spaces or decimals: "-3" gives -3,
            // while " 5", "2.0" and null all end in the catch and give 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

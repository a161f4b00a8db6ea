/*
 * Encodes chat message payloads as small XML documents and decodes incoming XML back onto ChatMsg
 * and model objects, all through static methods that keep no state between calls. Builders write
 * one root element with attributes through XmlWriter into a StringWriter, mostly map null or empty
 * strings to "", log the result, and return null when writing fails. Decoders either read
 * attributes from an XmlParser already positioned on a tag, or pass a whole string to
 * XmlUtil.parseXml with a handler object that fills a fresh model or the given message. Message
 * data is packed into generic ChatMsg fields such as url, filePath, content, md5 and the reserve
 * slots, often joined with "|||". Several decoders first rewrite line breaks as "+++++" before
 * parsing, and the text and link attribute readers turn "+++++" back into "\r\n".
 */
package app.chat.msgxml;

import android.text.TextUtils;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.chat.model.HeroCardInfo;
import com.syvitia.im.core.module.chat.model.JumpParam;
import com.syvitia.im.core.module.chat.model.MomentInfo;
import com.syvitia.im.core.module.chat.model.MsgReceipt;
import com.syvitia.im.core.module.chat.model.RevokeMessage;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.im.core.module.chat.model.ShareMomentBeanForXml;
import com.syvitia.im.core.module.chat.model.TalentInfo;
import com.syvitia.im.core.module.contact.model.TempGroupMember;
import com.syvitia.im.core.module.message.model.ChatRoomOptBean;
import com.syvitia.im.core.module.message.model.CollectionSnsBean;

import app.analytics2.IGGAgent;
import app.chat.room.ConvertUtil;
import com.syvitia.im.core.moment.XmlWriter;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;
import app.util.xml.XmlParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Has no fields; every method is static and works only on its arguments and on the singletons it
 * calls, such as CoreProvider and IGGAgent.
 */
public class MsgXmlCodec {
    /**
     * Builds a contact card by string concatenation rather than through XmlWriter, reusing ChatMsg
     * fields: content becomes userid, filePath username, length isOfficial, width charm, height
     * gender, seq age and url avatarurl. A null message gives null. A null string field is written
     * as the word null, because String.valueOf turns null into that text.
     */
    public static String createPersonalCard(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return null;
        }
        // string values are escaped so that they cannot break the attribute quoting
        String str = "<msg  userid=\"" + TextUtils.htmlEncode(String.valueOf(chatMsg.getContent())) + "\"";
        String str2 = str + " username=\"" + TextUtils.htmlEncode(String.valueOf(chatMsg.getFilePath())) + "\"";
        // These four numeric values are appended without htmlEncode, so a width of 120 reads
        // charm="120".
        String str3 = str2 + " isOfficial=\"" + chatMsg.getLength() + "\"";
        String str4 = str3 + " charm=\"" + chatMsg.getWidth() + "\"";
        String str5 = str4 + " gender=\"" + chatMsg.getHeight() + "\"";
        String str6 = str5 + " age=\"" + chatMsg.getSeq() + "\"";
        String str7 = str6 + " avatarurl=\"" + TextUtils.htmlEncode(String.valueOf(chatMsg.getUrl())) + "\"";
        // The element is closed with an explicit end tag rather than a self-closing one.
        String str8 = str7 + " ></msg>";
        LogUtils.debug("link", "createPersonalCard:" + str8);
        return str8;
    }

    /**
     * Entry point for a text node; delegates to parseTextAttributes while the parser is still
     * positioned on the tag.
     */
    public static void parseTextNode(XmlParser xmlParser, ChatMsg chatMsg) {
        parseTextAttributes(xmlParser, chatMsg);
    }

    /**
     * Reads the text attribute of the current tag and stores it as the message content. "+++++" is
     * turned back into "\r\n", matching the encoding that parseIndexedMsg, parseJumpParam and
     * parseSplitTextMsg apply before parsing, so text="a+++++b" becomes "a\r\nb". An absent or
     * empty attribute skips the replacement and is stored as read.
     */
    public static void parseTextAttributes(XmlParser xmlParser, ChatMsg chatMsg) {
        String text = xmlParser.getAttributeValue("", "text");
        if (!TextUtils.isEmpty(text)) {
            text = text.replace("+++++", "\r\n");
        }
        chatMsg.setContent(text);
    }


    /**
     * Entry point for a voice node; delegates to parseVoiceAttributes.
     */
    public static void parseVoiceNode(XmlParser xmlParser, ChatMsg chatMsg) {
        parseVoiceAttributes(xmlParser, chatMsg);
    }

    /**
     * Copies voice attributes into the message. The URL goes into both url and filePath, and
     * voicelength goes into length through parseInt, so a missing length becomes 0 and a
     * non-numeric one throws NumberFormatException. A null message returns before anything is
     * read.
     */
    public static void parseVoiceAttributes(XmlParser xmlParser, ChatMsg chatMsg) {
        if (chatMsg == null) {
            return;
        }
        String voiceLength = xmlParser.getAttributeValue("", "voicelength");
        String voiceUrl = xmlParser.getAttributeValue("", "voiceurl");
        chatMsg.setUrl(voiceUrl);
        chatMsg.setFilePath(voiceUrl);
        chatMsg.setLength(parseInt(voiceLength));
    }

    /**
     * Writes a single msg element for a game info share. Every argument is optional: a null or
     * empty value becomes "", and desc is always written empty. If XmlWriter throws, the error is
     * logged and null is returned; the StringWriter is closed in either case.
     */
    public static String buildGameInfoXml(String contentTitle, String contentImgurl, String contentUrl, String contentType) {
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        String xml = null;
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "msg");
            // Parameters go to attributes with different names: contentUrl to infoid, contentType
            // to objecttype, contentTitle to title and contentImgurl to thumb.
            xmlWriter.attribute("", "infoid", TextUtils.isEmpty(contentUrl) ? "" : contentUrl);
            xmlWriter.attribute("", "objecttype", TextUtils.isEmpty(contentType) ? "" : contentType);
            xmlWriter.attribute("", "title", TextUtils.isEmpty(contentTitle) ? "" : contentTitle);
            xmlWriter.attribute("", "thumb", TextUtils.isEmpty(contentImgurl) ? "" : contentImgurl);
            xmlWriter.attribute("", "desc", "");
            xmlWriter.endTag("", "msg");
            xmlWriter.endDocument();
            xml = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(stringWriter);
        }
        LogUtils.debug("link", "createGameInfoContentXml-xml:" + xml);
        return xml;
    }

    /**
     * Writes a msg element with the game id, name and image URL. Null or empty strings become "",
     * and null is returned if writing fails.
     */
    public static String buildShareGameXml(long gameId, String gameName, String gameImgUrl) {
        String xml = null;
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "msg");
            // gameId needs no empty check because a long always has a value; 0 is written as "0".
            xmlWriter.attribute("", "gameid", String.valueOf(gameId));
            xmlWriter.attribute("", "gamename", TextUtils.isEmpty(gameName) ? "" : gameName);
            xmlWriter.attribute("", "gameimgurl", TextUtils.isEmpty(gameImgUrl) ? "" : gameImgUrl);
            xmlWriter.endTag("", "msg");
            xmlWriter.endDocument();
            xml = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(stringWriter);
        }
        LogUtils.debug("link", "createShareGameMsgXml-xml:" + xml);
        return xml;
    }

    /**
     * Writes a msg element with four topic attributes, each written as "" when null or empty.
     * Error handling matches the other builders: null on failure, with the writer closed in
     * finally.
     */
    public static String buildTopicXml(String topicId, String topicName, String topicDesc, String topicImgUrl) {
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        String xml = null;
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "msg");
            xmlWriter.attribute("", "topicid", TextUtils.isEmpty(topicId) ? "" : topicId);
            xmlWriter.attribute("", "topicname", TextUtils.isEmpty(topicName) ? "" : topicName);
            xmlWriter.attribute("", "topicdesc", TextUtils.isEmpty(topicDesc) ? "" : topicDesc);
            xmlWriter.attribute("", "topicimgurl", TextUtils.isEmpty(topicImgUrl) ? "" : topicImgUrl);
            xmlWriter.endTag("", "msg");
            xmlWriter.endDocument();
            xml = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(stringWriter);
        }
        LogUtils.debug("link", "createShareGameMsgXml-xml:" + xml);
        return xml;
    }

    /**
     * Writes a source element that wraps one sourceinfo child carrying id and from. The output is
     * nested, unlike the single-element builders.
     */
    public static String buildSourceXml(int i, String from) {
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "source");
            xmlWriter.startTag("", "sourceinfo");
            xmlWriter.attribute("", "id", String.valueOf(i));
            xmlWriter.attribute("", "from", TextUtils.isEmpty(from) ? "" : from);
            xmlWriter.endTag("", "sourceinfo");
            xmlWriter.endTag("", "source");
            xmlWriter.endDocument();
            // The value is returned from inside try. finally still runs first and closes the
            // writer, and an exception returns null instead.
            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
            return null;
        } finally {
            FileUtils.close(stringWriter);
        }
    }

    /**
     * Scans the whole document and returns {grade, content} taken from a msg tag, whose name is
     * matched case-insensitively. When several msg tags occur, the last one wins because each
     * match replaces the array. Returns null for empty input, when no msg tag is found, or when
     * parsing fails before any match; a failure after a match keeps the earlier result.
     */
    public static String[] parseNotifyMsgGrade(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        String[] result = null;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xml.getBytes());
        try {
            XmlParser xmlParser = new XmlParser();
            xmlParser.setInput(byteArrayInputStream, "UTF-8");
            // Walks parser events until event 1, and reads attributes only at event 2 on a msg
            // tag.
            for (int eventType = xmlParser.getEventType(); eventType != 1; eventType = xmlParser.next()) {
                if (eventType != 0 && eventType == 2) {
                    if ("msg".equalsIgnoreCase(xmlParser.getName())) {
                        try {
                            String grade = xmlParser.getAttributeValue("", "grade");
                            String content = xmlParser.getAttributeValue("", "content");
                            // Each match builds a fresh array, so a later msg tag never mixes its
                            // values with an earlier one.
                            result = new String[2];
                            result[0] = grade;
                            result[1] = content;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(byteArrayInputStream);
        }
        return result;
    }

    /**
     * Same scan as parseNotifyMsgGrade but returns {notifytype, content}. The last msg tag wins,
     * and null means empty input or no match.
     */
    public static String[] parseNotifyMsgType(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        String[] result = null;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xml.getBytes());
        try {
            XmlParser xmlParser = new XmlParser();
            xmlParser.setInput(byteArrayInputStream, "UTF-8");
            for (int eventType = xmlParser.getEventType(); eventType != 1; eventType = xmlParser.next()) {
                if (eventType != 0 && eventType == 2) {
                    if ("msg".equalsIgnoreCase(xmlParser.getName())) {
                        try {
                            String notifyType = xmlParser.getAttributeValue("", "notifytype");
                            String content = xmlParser.getAttributeValue("", "content");
                            result = new String[2];
                            result[0] = notifyType;
                            result[1] = content;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(byteArrayInputStream);
        }
        return result;
    }

    /**
     * Writes a msg element holding the id as decimal text and the two list strings as given.
     * Unlike most builders here, these strings are not mapped from null to "". Returns null if
     * writing fails.
     */
    public static String buildBeaconMsgXml(long offlineMsgId, String aboutUserList, String aboutUserListNickName) {
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        String xml = null;
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "msg");
            xmlWriter.attribute("", "beaconmsgid", String.valueOf(offlineMsgId));
            xmlWriter.attribute("", "aboutuserlist", aboutUserList);
            xmlWriter.attribute("", "aboutnicknamelist", aboutUserListNickName);
            xmlWriter.endTag("", "msg");
            xmlWriter.endDocument();
            xml = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(stringWriter);
        }
        LogUtils.debug("link", "getCareMemberContent-xml:" + xml);
        return xml;
    }

    /**
     * Builds a shareGift root element with four attributes. On failure it logs and returns null.
     */
    public static String buildMeldeLorXml(String meldeLorImgUrl, String meldeLorName, String giftName, String meldeLorId) {
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        String xml = null;
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "shareGift");
            // Attributes are filled from the parameters in order: giftTitle from meldeLorImgUrl,
            // giftDesc from meldeLorName, giftImage from giftName, giftId from meldeLorId. The
            // values are passed as given, without the null-to-empty mapping used elsewhere.
            xmlWriter.attribute("", "giftTitle", meldeLorImgUrl);
            xmlWriter.attribute("", "giftDesc", meldeLorName);
            xmlWriter.attribute("", "giftImage", giftName);
            xmlWriter.attribute("", "giftId", meldeLorId);
            xmlWriter.endTag("", "shareGift");
            xmlWriter.endDocument();
            xml = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(stringWriter);
        }
        LogUtils.debug("link", "createMeldeLorMsgXml-xml:" + xml);
        return xml;
    }

    /**
     * Fills a new RevokeMessage through RecallParser. Any exception during parsing yields null
     * rather than a partly filled object, and empty input also yields null.
     */
    public static RevokeMessage parseRevokeMessage(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        RevokeMessage revokeMessage = new RevokeMessage();
        try {
            XmlUtil.parseXml(xml, new RecallParser(revokeMessage));
            return revokeMessage;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes a msg element describing a web page. htmlBean must be non-null because its fields are
     * read directly, and htmlUrl is written as given. When the bean has no host, htmlHost repeats
     * htmlUrl; the other bean fields become "" when empty.
     */
    public static String buildHtmlXml(String htmlUrl, HtmlBean htmlBean) {
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        String xml = null;
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "msg");
            xmlWriter.attribute("", "htmlUrl", htmlUrl);
            xmlWriter.attribute("", "htmlHost", TextUtils.isEmpty(htmlBean.host) ? htmlUrl : htmlBean.host);
            xmlWriter.attribute("", "htmlDes", TextUtils.isEmpty(htmlBean.desc) ? "" : htmlBean.desc);
            xmlWriter.attribute("", "htmlTitle", TextUtils.isEmpty(htmlBean.title) ? "" : htmlBean.title);
            xmlWriter.attribute("", "htmlImUrl", TextUtils.isEmpty(htmlBean.firstImgURL) ? "" : htmlBean.firstImgURL);
            xmlWriter.attribute("", "jumpTxt", TextUtils.isEmpty(htmlBean.jumpTxt) ? "" : htmlBean.jumpTxt);
            xmlWriter.endTag("", "msg");
            xmlWriter.endDocument();
            xml = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(stringWriter);
        }
        LogUtils.debug("link", "getCareMemberContent-xml:" + xml);
        return xml;
    }

    /**
     * Writes an snsmsg element for a shared moment. When forwardInfo is given, a second set of the
     * same fields is added with the prefix forward. shareInfo must be non-null. Null or empty
     * strings become "", and a non-empty title, desc or nickname gets one trailing space, so title
     * "Raid" is written as "Raid ". Returns null if writing fails.
     */
    public static String buildGameMomentXml(ShareMomentBeanForXml shareInfo, ShareMomentBeanForXml forwardInfo) {
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        String xml = null;
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "snsmsg");
            xmlWriter.attribute("", "snsid", TextUtils.isEmpty(shareInfo.snsid) ? "" : shareInfo.snsid);
            xmlWriter.attribute("", "objecttype", String.valueOf(shareInfo.objecttype));
            // Without a room share, thumb and title come from the moment itself. With a room
            // share, they come from the room's head image and name, and roomtype and membercount
            // are added, so the attribute set differs between the two cases.
            if (shareInfo.roomShareBean == null) {
                xmlWriter.attribute("", "thumb", TextUtils.isEmpty(shareInfo.thumb) ? "" : shareInfo.thumb);
                xmlWriter.attribute("", "title", TextUtils.isEmpty(shareInfo.title) ? "" : shareInfo.title + " ");
            } else {
                xmlWriter.attribute("", "thumb", TextUtils.isEmpty(shareInfo.roomShareBean.headimgurl) ? "" : shareInfo.roomShareBean.headimgurl);
                xmlWriter.attribute("", "title", TextUtils.isEmpty(shareInfo.roomShareBean.roomname) ? "" : shareInfo.roomShareBean.roomname + " ");
                xmlWriter.attribute("", "roomtype", String.valueOf(shareInfo.roomShareBean.roomtype));
                xmlWriter.attribute("", "membercount", String.valueOf(shareInfo.roomShareBean.membercount));
            }
            xmlWriter.attribute("", "desc", TextUtils.isEmpty(shareInfo.content) ? "" : shareInfo.content + " ");
            xmlWriter.attribute("", "nickname", TextUtils.isEmpty(shareInfo.nickname) ? "" : shareInfo.nickname + " ");
            xmlWriter.attribute("", "iTagCount", String.valueOf(shareInfo.iTagCount));
            xmlWriter.attribute("", "pcTagJson", TextUtils.isEmpty(shareInfo.pcTagJson) ? "" : shareInfo.pcTagJson);
            xmlWriter.attribute("", "headImg", TextUtils.isEmpty(shareInfo.headImg) ? "" : shareInfo.headImg);
            // Forward attributes are written only when forwardInfo is non-null, so a reader must
            // treat all of them as optional.
            if (forwardInfo != null) {
                xmlWriter.attribute("", "forwardsnsid", TextUtils.isEmpty(forwardInfo.snsid) ? "" : forwardInfo.snsid);
                xmlWriter.attribute("", "forwardobjecttype", String.valueOf(forwardInfo.objecttype));
                // Applies the same room-versus-plain choice to the forwarded moment.
                if (forwardInfo.roomShareBean == null) {
                    xmlWriter.attribute("", "forwardthumb", TextUtils.isEmpty(forwardInfo.thumb) ? "" : forwardInfo.thumb);
                    xmlWriter.attribute("", "forwardtitle", TextUtils.isEmpty(forwardInfo.title) ? "" : forwardInfo.title + " ");
                } else {
                    xmlWriter.attribute("", "forwardthumb", TextUtils.isEmpty(forwardInfo.roomShareBean.headimgurl) ? "" : forwardInfo.roomShareBean.headimgurl);
                    xmlWriter.attribute("", "forwardtitle", TextUtils.isEmpty(forwardInfo.roomShareBean.roomname) ? "" : forwardInfo.roomShareBean.roomname + " ");
                    xmlWriter.attribute("", "forwardroomtype", String.valueOf(forwardInfo.roomShareBean.roomtype));
                    xmlWriter.attribute("", "forwardmembercount", String.valueOf(forwardInfo.roomShareBean.membercount));
                }
                xmlWriter.attribute("", "forwarddesc", TextUtils.isEmpty(forwardInfo.content) ? "" : forwardInfo.content + " ");
                xmlWriter.attribute("", "forwardnickname", TextUtils.isEmpty(forwardInfo.nickname) ? "" : forwardInfo.nickname + " ");
                xmlWriter.attribute("", "forwardiTagCount", String.valueOf(forwardInfo.iTagCount));
                xmlWriter.attribute("", "forwardpcTagJson", TextUtils.isEmpty(forwardInfo.pcTagJson) ? "" : forwardInfo.pcTagJson);
                xmlWriter.attribute("", "forwardheadImg", TextUtils.isEmpty(forwardInfo.headImg) ? "" : forwardInfo.headImg);
            }
            xmlWriter.endTag("", "snsmsg");
            xmlWriter.endDocument();
            xml = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(stringWriter);
        }
        LogUtils.debug("link", "createGameMomentContentXml-xml:" + xml);
        return xml;
    }

    /**
     * Entry point for a full image node; uses parseImageAttributes.
     */
    public static void parseImageNode(XmlParser xmlParser, ChatMsg chatMsg) {
        parseImageAttributes(xmlParser, chatMsg);
    }

    /**
     * Entry point for a small image node; uses parseImgAttributes, which reads a different set of
     * attributes.
     */
    public static void parseSmallImageNode(XmlParser xmlParser, ChatMsg chatMsg) {
        parseImgAttributes(xmlParser, chatMsg);
    }

    /**
     * Maps image attributes onto the message. isGif holds a kind code: 3 when issystem is true,
     * else 2 when gif is true, else 1. parseBoolean accepts only "true" in any case, so
     * issystem="TRUE" gives 3 while gif="1" still gives 1. A null message returns early.
     */
    public static void parseImageAttributes(XmlParser xmlParser, ChatMsg chatMsg) {
        if (chatMsg == null) {
            return;
        }
        String thumbWidth = xmlParser.getAttributeValue("", "thumbW");
        String thumbHeight = xmlParser.getAttributeValue("", "thumbH");
        String cdnBigImgUrl = xmlParser.getAttributeValue("", "cdnbigimgurl");
        String cdnThumbUrl = xmlParser.getAttributeValue("", "cdnthumburl");
        String gif = xmlParser.getAttributeValue("", "gif");
        String cdnOrgImgUrl = xmlParser.getAttributeValue("", "cdnorgimgurl");
        String isSystem = xmlParser.getAttributeValue("", "issystem");
        String customId = xmlParser.getAttributeValue("", "customid");
        if (parseBoolean(isSystem)) {
            chatMsg.setIsGif(3);
        } else {
            chatMsg.setIsGif(parseBoolean(gif) ? 2 : 1);
        }
        // Missing thumbnail sizes become 0; non-numeric ones throw NumberFormatException from
        // parseInt.
        chatMsg.setWidth(parseInt(thumbWidth));
        chatMsg.setHeight(parseInt(thumbHeight));
        // The big image goes into url, and the thumbnail URL into both filePath and content. The
        // original image goes into orgImg and customid into mTranslation.
        chatMsg.setUrl(cdnBigImgUrl);
        chatMsg.setFilePath(cdnThumbUrl);
        chatMsg.setContent(cdnThumbUrl);
        chatMsg.setOrgImg(cdnOrgImgUrl);
        chatMsg.setMTranslation(customId);
    }

    /**
     * chatMsg must be non-null. Only width, height, url and filePath are set; isGif and content
     * keep their earlier values.
     */
    public static void parseImgAttributes(XmlParser xmlParser, ChatMsg chatMsg) {
        String width = xmlParser.getAttributeValue("", "width");
        String height = xmlParser.getAttributeValue("", "height");
        String imgUrl = xmlParser.getAttributeValue("", "imgurl");
        String thumbUrl = xmlParser.getAttributeValue("", "thumburl");
        chatMsg.setWidth(parseInt(width));
        chatMsg.setHeight(parseInt(height));
        chatMsg.setUrl(imgUrl);
        chatMsg.setFilePath(thumbUrl);
    }


    /**
     * Entry point for a link node; uses parseLinkAttributes.
     */
    public static void parseLinkNode(XmlParser xmlParser, ChatMsg chatMsg) {
        parseLinkAttributes(xmlParser, chatMsg);
    }

    /**
     * Packs a link card into message fields. content becomes "title|||summary" and md5 becomes
     * "jumpparam1|||jumpparam2|||" with a trailing separator. url takes the external URL, filePath
     * the image and resereStr3 the report id, and length is set to -1. For title "Hi", summary
     * "a+++++b", jumpparam1 "7" and jumpparam2 "x", content becomes "Hi|||a\r\nb" and md5
     * "7|||x|||". chatMsg must be non-null.
     */
    public static void parseLinkAttributes(XmlParser xmlParser, ChatMsg chatMsg) {
        String title = xmlParser.getAttributeValue("", "title");
        String summary = xmlParser.getAttributeValue("", "summary");
        String imgUrl = xmlParser.getAttributeValue("", "imgurl");
        String externalUrl = xmlParser.getAttributeValue("", "externalurl");
        String preview = xmlParser.getAttributeValue("", "preview");
        String jumpPage = xmlParser.getAttributeValue("", "jumppage");
        String jumpParam1 = xmlParser.getAttributeValue("", "jumpparam1");
        String jumpParam2 = xmlParser.getAttributeValue("", "jumpparam2");
        String reportId = xmlParser.getAttributeValue("", "reportid");
        // report an event for these jump pages unless the message is from history
        switch (ConvertUtil.toInt(jumpPage)) {
            case 1005:
            case 1012:
            case 1013:
                // For these pages mMessageBean is read, so it must be set. Both branches end in
                // break, so the event fires only for messages that are not from history.
                if (!chatMsg.mMessageBean.isHistoryMsg) {
                    IGGAgent.getInstance().onEvent("03010055");
                    break;
                }
                break;
        }
        chatMsg.setMd5(jumpParam1 + "|||" + jumpParam2 + "|||");
        // destroyDuration keeps its earlier value when jumppage is absent or empty.
        if (!TextUtils.isEmpty(jumpPage)) {
            chatMsg.setDestroyDuration(ConvertUtil.toInt(jumpPage));
        }
        chatMsg.setLength(-1);
        chatMsg.setUrl(externalUrl);
        chatMsg.setFilePath(imgUrl);
        chatMsg.setResereStr3(reportId);
        // Only the exact string "1" marks the message through setOtherRead(true). Any other value
        // leaves the flag as it was and never resets it to false.
        if (!TextUtils.isEmpty(preview) && preview.equals("1")) {
            chatMsg.setOtherRead(true);
        }
        if (!TextUtils.isEmpty(summary)) {
            summary = summary.replace("+++++", "\r\n");
        }
        chatMsg.setContent(title + "|||" + summary);
    }

    /**
     * Entry point for a video node; uses parseVideoAttributes.
     */
    public static void parseVideoNode(XmlParser xmlParser, ChatMsg chatMsg) {
        parseVideoAttributes(xmlParser, chatMsg);
    }

    /**
     * Maps video attributes onto the message. The thumbnail URL goes into content, the video URL
     * into url, playlength into length, and the thumbnail sizes into width and height. length goes
     * into resereInt1 and funflag into resereInt2. Each numeric value passes through parseInt, so
     * a missing one becomes 0. A null message returns early.
     */
    public static void parseVideoAttributes(XmlParser xmlParser, ChatMsg chatMsg) {
        if (chatMsg == null) {
            return;
        }
        String videoUrl = xmlParser.getAttributeValue("", "videourl");
        String cdnThumbUrl = xmlParser.getAttributeValue("", "cdnthumburl");
        String length = xmlParser.getAttributeValue("", "length");
        String playLength = xmlParser.getAttributeValue("", "playlength");
        String thumbWidth = xmlParser.getAttributeValue("", "thumbW");
        String thumbHeight = xmlParser.getAttributeValue("", "thumbH");
        String funFlag = xmlParser.getAttributeValue("", "funflag");
        chatMsg.setContent(cdnThumbUrl);
        chatMsg.setUrl(videoUrl);
        chatMsg.setLength(parseInt(playLength));
        chatMsg.setWidth(parseInt(thumbWidth));
        chatMsg.setHeight(parseInt(thumbHeight));
        chatMsg.setResereInt1(parseInt(length));
        chatMsg.setResereInt2(parseInt(funFlag));
    }


    /**
     * Fills a new MomentInfo through MomentParser and returns it; empty input gives null. Nothing
     * is caught here, so anything thrown by XmlUtil.parseXml reaches the caller.
     */
    public static MomentInfo parseMomentInfo(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        MomentInfo info = new MomentInfo();
        XmlUtil.parseXml(xml, new MomentParser(info));
        return info;
    }

    /**
     * Same pattern as parseMomentInfo, with TalentParser filling a TalentInfo.
     */
    public static TalentInfo parseTalentInfo(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        TalentInfo info = new TalentInfo();
        XmlUtil.parseXml(xml, new TalentParser(info));
        return info;
    }


    /**
     * Collects text from the XML into a builder through AtUserParser, which also receives msg.
     * Returns null for a null message or empty XML, otherwise the collected text, which may be
     * empty.
     */
    public static String parseAndGetText(ChatMsg msg, String xml) {
        if (msg == null || TextUtils.isEmpty(xml)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        XmlUtil.parseXml(xml, new AtUserParser(msg, builder));
        return builder.toString();
    }

    /**
     * Like parseAndGetText but needs no message, and returns "" instead of null for empty input,
     * so callers can concatenate the result directly.
     */
    public static String extractTextOrEmpty(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        XmlUtil.parseXml(xml, new ExternalInfoParser3(builder));
        return builder.toString();
    }

    /**
     * Fills a new SendMsgMedia through MediaInfoParser; empty input gives null.
     */
    public static SendMsgMedia parseSendMsgMedia(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        SendMsgMedia media = new SendMsgMedia();
        XmlUtil.parseXml(xml, new MediaInfoParser(media));
        return media;
    }

    /**
     * Fills a new HeroCardInfo through HeroCardParser; empty input gives null.
     */
    public static HeroCardInfo parseHeroCardInfo(String strContent) {
        if (TextUtils.isEmpty(strContent)) {
            return null;
        }
        HeroCardInfo heroCardInfo = new HeroCardInfo();
        XmlUtil.parseXml(strContent, new HeroCardParser(heroCardInfo));
        return heroCardInfo;
    }


    /**
     * Returns a four-slot array that ShareGiftParser fills. Slots the parser does not set stay
     * null, so callers must check each entry. Empty input gives null.
     */
    public static String[] parseFourFieldMsg(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String[] values = new String[4];
        XmlUtil.parseXml(content, new ShareGiftParser(values));
        return values;
    }

    /**
     * Fills chatMsg in place through HeroCardParser2; empty content leaves the message untouched.
     */
    public static void parseSnsMsg(ChatMsg chatMsg, String strContent) {
        if (TextUtils.isEmpty(strContent)) {
            return;
        }
        XmlUtil.parseXml(strContent, new HeroCardParser2(chatMsg));
    }

    /**
     * Fills msg in place through GroupInfoParser; empty input is ignored.
     */
    public static void parseEmojiMsg(ChatMsg msg, String xml) {
        if (TextUtils.isEmpty(xml)) {
            return;
        }
        XmlUtil.parseXml(xml, new GroupInfoParser(msg));
    }

    /**
     * Fills a new ChatRoomOptBean through ChatRoomOptParser; empty input gives null.
     */
    public static ChatRoomOptBean parseChatRoomOpt(String strContent) {
        if (TextUtils.isEmpty(strContent)) {
            return null;
        }
        ChatRoomOptBean bean = new ChatRoomOptBean();
        XmlUtil.parseXml(strContent, new ChatRoomOptParser(bean));
        return bean;
    }

    /**
     * Fills the given member in place through GroupOptParser; empty input is ignored.
     */
    public static void parseGroupMemberMsg(String xml, TempGroupMember member) {
        if (TextUtils.isEmpty(xml)) {
            return;
        }
        XmlUtil.parseXml(xml, new GroupOptParser(member));
    }

    /**
     * Wraps a group message that has @-mentions as XML: the text goes in the content attribute and
     * each mention becomes a member child. With a null or empty list, the plain content is
     * returned unchanged, so the result is XML only when someone is mentioned. If writing fails,
     * the original content is returned, because content is reassigned only after the document
     * completes.
     */
    public static String buildGroupAtXml(String content, List<GroupAtMemberBean> atList) {
        if (atList == null || atList.size() == 0) {
            return content;
        }
        int atCount = atList.size();
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "msg");
            xmlWriter.attribute("", "content", content);
            for (int i = 0; i < atCount; i++) {
                GroupAtMemberBean bean = atList.get(i);
                String userAtNickName = bean.getNickeName();
                xmlWriter.startTag("", "member");
                // An empty username or the marker TAG_ALL_USER means mention everyone: istagall is
                // 1, username is empty, no accid is written, and one IGGAgent event is sent per
                // such entry. Other entries carry username, nickname and accid, with a null
                // account id written as "".
                if (TextUtils.isEmpty(bean.userName) || bean.userName.equals("TAG_ALL_USER")) {
                    IGGAgent.getInstance().onEvent("04020221");
                    xmlWriter.attribute("", "istagall", "1");
                    xmlWriter.attribute("", "username", "");
                    xmlWriter.attribute("", "nickname", userAtNickName);
                } else {
                    xmlWriter.attribute("", "username", bean.userName);
                    xmlWriter.attribute("", "nickname", userAtNickName);
                    xmlWriter.attribute("", "accid", bean.accountId == null ? "" : bean.accountId);
                }
                xmlWriter.endTag("", "member");
            }
            xmlWriter.endTag("", "msg");
            xmlWriter.endDocument();
            content = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            // The writer is closed directly here, so its IOException is caught locally instead of
            // through FileUtils.close.
            try {
                stringWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        LogUtils.debug("link", "getCareMemberContent-xml:" + content);
        return content;
    }

    /**
     * Fills tempGroupMember in place through TempMemberParser; empty input is ignored.
     */
    public static void parseGroupMember(String strContent, TempGroupMember tempGroupMember) {
        if (TextUtils.isEmpty(strContent)) {
            return;
        }
        XmlUtil.parseXml(strContent, new TempMemberParser(tempGroupMember));
    }

    /**
     * Fills chatMsg through HtmlCardParser; a null message or empty content is ignored.
     */
    public static void parseGameMsg(ChatMsg chatMsg, String content) {
        if (chatMsg == null || TextUtils.isEmpty(content)) {
            return;
        }
        XmlUtil.parseXml(content, new HtmlCardParser(chatMsg));
    }

    /**
     * Fills msg through GameParser; a null message or empty XML is ignored.
     */
    public static void parseGameContent(ChatMsg msg, String xml) {
        if (msg == null || TextUtils.isEmpty(xml)) {
            return;
        }
        XmlUtil.parseXml(xml, new GameParser(msg));
    }

    /**
     * Rewrites line breaks as "+++++" before parsing. "\r\n" is replaced before "\n", so a CRLF
     * pair becomes one marker rather than "\r+++++"; for example "a\r\nb\nc" becomes
     * "a+++++b+++++c". index is passed to TypedMsgParser together with the message.
     */
    public static void parseIndexedMsg(ChatMsg chatMsg, int index, String strContent) {
        if (chatMsg == null || TextUtils.isEmpty(strContent)) {
            return;
        }
        strContent = strContent.replace("\r\n", "+++++");
        strContent = strContent.replace("\n", "+++++");
        XmlUtil.parseXml(strContent, new TypedMsgParser(index, chatMsg));
    }


    /**
     * Parses content through MemberListParser, which receives the result array and a builder for
     * the processed text. One trailing "\r" is dropped from that text, so "hi\r" gives result[1] =
     * "hi"; only one character is ever removed. result[0] holds whatever the parser stored there.
     * Any exception, like empty content, returns null.
     */
    public static String[] parseMsgContent(String content, ChatMsg msg) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String[] result = new String[2];
        StringBuilder processed = new StringBuilder();
        try {
            XmlUtil.parseXml(content, new MemberListParser(result, processed, msg));
            String text = processed.toString();
            if (text.endsWith("\r")) {
                result[1] = processed.substring(0, processed.length() - 1);
            } else {
                result[1] = text;
            }
            // The message is updated only after parsing succeeds. result[0] becomes its content
            // and result[1] its filePath, and parseAtMembers must run after setFilePath because it
            // reads the value just stored.
            if (msg != null) {
                msg.setContent(result[0]);
                msg.setFilePath(result[1]);
                ChatMsgUtil.parseAtMembers(msg, msg.getFilePath());
            }
            return result;
        } catch (Exception ex) {
            return null;
        }
    }


    /**
     * Fills msg through FriendCardParser; a null message or empty XML is ignored.
     */
    public static void parseEntityContent(ChatMsg msg, String xml) {
        if (msg == null || TextUtils.isEmpty(xml)) {
            return;
        }
        XmlUtil.parseXml(xml, new FriendCardParser(msg));
    }


    /**
     * Writes an activitymsg element with data and len, and returns null if writing fails.
     */
    public static String buildActivityMsgXml(String data, int dataLength) {
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        String xml = null;
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "activitymsg");
            // data is written as given, and len is the decimal text of dataLength.
            xmlWriter.attribute("", "data", data);
            xmlWriter.attribute("", "len", String.valueOf(dataLength));
            xmlWriter.endTag("", "activitymsg");
            xmlWriter.endDocument();
            xml = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(stringWriter);
        }
        LogUtils.debug("link", "getCareMemberContent-xml:" + xml);
        return xml;
    }


    /**
     * Fills msg through MediaMsgParser. Empty XML is ignored, but msg itself is passed on without
     * a null check.
     */
    public static void parseVoiceMsg(String xml, ChatMsg msg) {
        if (TextUtils.isEmpty(xml)) {
            return;
        }
        XmlUtil.parseXml(xml, new MediaMsgParser(msg));
    }

    /**
     * Fills chatMsg through GroupCardParser; empty content is ignored.
     */
    public static void parseFileMsg(ChatMsg chatMsg, String strContent) {
        if (TextUtils.isEmpty(strContent)) {
            return;
        }
        XmlUtil.parseXml(strContent, new GroupCardParser(chatMsg));
    }

    /**
     * Decodes a jump card through parseJumpParam and spreads it over message fields. content
     * becomes "title|||text" and md5 becomes "jumpParam1|||jumpParam2|||moreText". url and
     * filePath take the external and image URLs, resereStr3 the report id and resereInt3 the
     * guestshow value, and length is set to -1 as in parseLinkAttributes.
     */
    public static void parseJumpMsg(ChatMsg msg, String xml) {
        if (msg == null || TextUtils.isEmpty(xml)) {
            return;
        }
        JumpParam jumpMsg = parseJumpParam(xml);
        msg.setResereStr3(jumpMsg.reportid);
        msg.setLength(-1);
        msg.setUrl(jumpMsg.extenalUrl);
        msg.setFilePath(jumpMsg.imgUrl);
        msg.setContent(jumpMsg.title + "|||" + jumpMsg.text);
        msg.setMd5(jumpMsg.jumpParam1 + "|||" + jumpMsg.jumpParam2 + "|||" + jumpMsg.moreText);
        // jumpParam3 entries are joined with "|||" and no trailing separator, so ["x","y","z"]
        // becomes "x|||y|||z". A null or empty list leaves resereStr2 unchanged.
        if (jumpMsg.jumpParam3 != null && !jumpMsg.jumpParam3.isEmpty()) {
            StringBuilder strBuf = new StringBuilder();
            for (int i = 0; i < jumpMsg.jumpParam3.size(); i++) {
                strBuf.append(jumpMsg.jumpParam3.get(i));
                if (i != jumpMsg.jumpParam3.size() - 1) {
                    strBuf.append("|||");
                }
            }
            msg.setResereStr2(strBuf.toString());
        }
        // A null linkFlag gives width 0; any other value is converted through ConvertUtil.toInt.
        msg.setWidth(jumpMsg.linkFlag != null ? ConvertUtil.toInt(jumpMsg.linkFlag) : 0);
        msg.setResereInt3(jumpMsg.guestshow);
        if (!TextUtils.isEmpty(jumpMsg.jumpPage)) {
            msg.setDestroyDuration(ConvertUtil.toInt(jumpMsg.jumpPage));
        }
        // report an event for these jump pages unless the message is from history
        switch (ConvertUtil.toInt(jumpMsg.jumpPage)) {
            case 1005:
            case 1012:
            case 1013:
                // mMessageBean must be non-null for these pages. The event id here differs from
                // the one sent in parseLinkAttributes, which keeps the two paths apart in the
                // events.
                if (!msg.mMessageBean.isHistoryMsg) {
                    IGGAgent.getInstance().onEvent("03010054");
                    break;
                }
                break;
        }
    }

    /**
     * Writes a collection element from the bean, which must be non-null. Strings map null or empty
     * to "", and the sizes and createtime are written as decimal text. Returns null if writing
     * fails, after closing the writer.
     */
    public static String buildCollectionXml(CollectionSnsBean collectionBean) {
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        try {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", Boolean.valueOf(true));
            xmlWriter.startTag("", "collection");
            xmlWriter.attribute("", "textcontent", TextUtils.isEmpty(collectionBean.textContent) ? "" : collectionBean.textContent);
            xmlWriter.attribute("", "thumbimgurl", TextUtils.isEmpty(collectionBean.thumbimgurl) ? "" : collectionBean.thumbimgurl);
            xmlWriter.attribute("", "orgimgurl", TextUtils.isEmpty(collectionBean.orgimgurl) ? "" : collectionBean.orgimgurl);
            xmlWriter.attribute("", "image_width", String.valueOf(collectionBean.image_width));
            xmlWriter.attribute("", "image_height", String.valueOf(collectionBean.image_height));
            xmlWriter.attribute("", "videourl", TextUtils.isEmpty(collectionBean.videourl) ? "" : collectionBean.videourl);
            xmlWriter.attribute("", "linkurl", TextUtils.isEmpty(collectionBean.linkurl) ? "" : collectionBean.linkurl);
            xmlWriter.attribute("", "createtime", String.valueOf(collectionBean.createtime));
            xmlWriter.endTag("", "collection");
            xmlWriter.endDocument();
            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
            return null;
        } finally {
            FileUtils.close(stringWriter);
        }
    }

    /**
     * Fills msg through DiceParser; a null message or empty content is ignored.
     */
    public static void parseMsgEntry(ChatMsg msg, String msgContent) {
        if (msg == null || TextUtils.isEmpty(msgContent)) {
            return;
        }
        XmlUtil.parseXml(msgContent, new DiceParser(msg));
    }

    /**
     * Overload that passes invite as false, so no invite attribute is written; memberCount and
     * password pass through unchanged.
     */
    public static String buildChatRoomXml(long chatRoomId, String chatRoomName, String chatRoomAddr, String strAvatarUrl, long roomType, long nMemberCount, String password) {
        return buildChatRoomXmlFull(chatRoomId, chatRoomName, chatRoomAddr, strAvatarUrl, roomType, false, nMemberCount, password);
    }

    /**
     * Shortest overload: no invite attribute, membercount 0 and an empty password attribute.
     */
    public static String buildChatRoomXml(long chatRoomId, String chatRoomName, String chatRoomAddr, String strAvatarUrl, long roomType) {
        return buildChatRoomXmlFull(chatRoomId, chatRoomName, chatRoomAddr, strAvatarUrl, roomType, false, 0L, "");
    }

    /**
     *  <msg chatroomid="" chatroomname="" chatroomaddr="" roomtype="" membercount="" avatarurl="" invite="true" password=""/>
     */
    public static String buildChatRoomXmlFull(long chatRoomId, String chatRoomName, String chatRoomAddr, String strAvatarUrl, long roomType, boolean bInviteFromChatFriend, long nMemberCount, String password) {
        String ret = null;
        XmlWriter xmlWriter = new XmlWriter();
        StringWriter stringWriter = new StringWriter();
        try
        {
            xmlWriter.setOutput(stringWriter);
            xmlWriter.startDocument("UTF-8", false);
            // A zero or negative room id writes no msg element at all, so the returned text
            // contains no "<msg".
            if (chatRoomId > 0)
            {
                xmlWriter.startTag("", "msg");
                xmlWriter.attribute("", "chatroomid", String.valueOf(chatRoomId));
                xmlWriter.attribute("", "chatroomname", TextUtils.isEmpty(chatRoomName)? "": chatRoomName);
                xmlWriter.attribute("", "chatroomaddr", TextUtils.isEmpty(chatRoomAddr)? "" :chatRoomAddr);
                // room type 1003 is written as 1002
                xmlWriter.attribute("", "roomtype", String.valueOf(roomType == 1003L ? 1002L : roomType));
                xmlWriter.attribute("", "membercount", String.valueOf(nMemberCount));
                if (strAvatarUrl != null)
                { // strAvatarUrl为null表示不带这个属性
                    xmlWriter.attribute("", "avatarurl", TextUtils.isEmpty(strAvatarUrl) ? "" : strAvatarUrl);
                }
                if (bInviteFromChatFriend) {
                    xmlWriter.attribute("", "invite", "true");
                }
                // The password attribute is always present and empty when none is set, so readers
                // can rely on it existing.
                xmlWriter.attribute("", "password", TextUtils.isEmpty(password) ? "" : password);
                xmlWriter.endTag("", "msg");
            }
            xmlWriter.endDocument();
            ret = stringWriter.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            FileUtils.close(stringWriter);
        }
        // Keeps only the text from the first "<msg" onward and drops whatever XmlWriter emitted
        // before the element. When no element was written, index is -1 and ret is left as written.
        if (!TextUtils.isEmpty(ret)) {
            int index = ret.indexOf("<msg");
            if (index >= 0) {
                ret = ret.substring(index);
            }
        }
        // the xml carries the room password, so it is not logged when one is set
        LogUtils.debug("link", "share-xml:" + (TextUtils.isEmpty(password) ? ret : "<hidden>"));
        return ret;
    }

    /**
     * Parses a jump card into a new JumpParam after encoding line breaks as "+++++", replacing
     * CRLF before LF as in parseIndexedMsg. content must be non-null because replace is called on
     * it directly. The urls list is handed to JumpParamParser but not returned, so only what the
     * parser stores on jumpParam reaches the caller.
     */
    public static JumpParam parseJumpParam(String content) {
        JumpParam jumpParam = new JumpParam();
        content = content.replace("\r\n", "+++++");
        content = content.replace("\n", "+++++");
        ArrayList<String> urls = new ArrayList();
        XmlUtil.parseXml(content, new JumpParamParser(jumpParam, urls));
        return jumpParam;
    }

    /**
     * Splits a text message into several messages; all but the last are stored,
     * the last one is returned (or the given message if parsing fails).
     */
    public static ChatMsg parseSplitTextMsg(ChatMsg msg, String xml) {
        if (msg == null || TextUtils.isEmpty(xml)) {
            return msg;
        }
        // Line breaks are encoded before parsing, in the same order as parseIndexedMsg.
        String content = xml.replace("\r\n", "+++++").replace("\n", "+++++");
        ArrayList<ChatMsg> msgList = new ArrayList<>();
        ChatMsg lastMsg;
        try {
            // MeldeLorParser2 receives the original message and collects the split pieces into
            // msgList.
            XmlUtil.parseXml(content, new MeldeLorParser2(msg, msgList));
            // Every piece except the last gets a client message id built from the account user
            // name, the chat partner and the current time plus its index. Adding i keeps keys
            // distinct even when two iterations read the same clock value. Each piece is inserted
            // with notification, and the last piece gets no new id here.
            for (int i = 0; i < msgList.size() - 1; i++) {
                ChatMsg item = msgList.get(i);
                item.setClientMsgID(ChatMsgUtil.buildMsgKey("IGG_TEXT", CoreProvider.getInstance().getAccountModule().getUserName(),
                        msg.getChatFriend(), TimeUtils.currentMillis() + i));
                CoreProvider.getInstance().getChatDBHelper().insertMsgWithNotify(item, true, false);
            }
            // With an empty list this index is -1, and the exception is caught below, returning
            // the original message. If an insert fails partway, the earlier inserts stay stored
            // and msg is returned.
            lastMsg = msgList.get(msgList.size() - 1);
        } catch (Throwable e) {
            e.printStackTrace();
            return msg;
        }
        try {
            // Runs only when there was more than one piece. The last piece is removed so the
            // recent list and the scheduler see exactly the stored pieces. Failures here are
            // printed and do not change the returned last piece.
            if (msgList.size() > 1) {
                msgList.remove(msgList.size() - 1);
                CoreProvider.getInstance().getRecentMsgModule().refresh();
                CoreProvider.getInstance().getRecentMsgModule().updateRecentMsgs(msgList, true);
                CoreProvider.getInstance().getTaskScheduler().onMsgsReceived(msgList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return lastMsg;
    }

    /**
     * Logs the raw string and the offline flag, then fills chatMsg through ExternalInfoParser2,
     * which also receives isOfflineMsg. Empty input or a null message is ignored.
     */
    public static void parseExternalInfo(String strExternalInfo, ChatMsg chatMsg, boolean isOfflineMsg) {
        if (TextUtils.isEmpty(strExternalInfo) || chatMsg == null) {
            return;
        }
        LogUtils.debugLink("strExternalInfo " + strExternalInfo + " isOfflineMsg " + isOfflineMsg);
        XmlUtil.parseXml(strExternalInfo, new ExternalInfoParser2(isOfflineMsg, chatMsg));
    }

    /**
     * Fills msg through TopicParser; a null message or empty XML is ignored.
     */
    public static void parseVideoMsg(ChatMsg msg, String xml) {
        if (msg == null || TextUtils.isEmpty(xml)) {
            return;
        }
        XmlUtil.parseXml(xml, new TopicParser(msg));
    }

    /**
     * Fills msg through VoipCancelParser; a null message or empty XML is ignored.
     */
    public static void parseTextMsg(ChatMsg msg, String xml) {
        if(msg == null || TextUtils.isEmpty(xml)){
            return;
        }
        XmlUtil.parseXml(xml, new VoipCancelParser(msg));
    }

    /**
     * Fills msg through VoipInviteParser, with the same guards as parseTextMsg.
     */
    public static void parseLinkMsg(ChatMsg msg, String xml) {
        if(msg == null || TextUtils.isEmpty(xml)){
            return;
        }
        XmlUtil.parseXml(xml, new VoipInviteParser(msg));
    }

    /**
     * Fills chatMsg through EmojiMsgParser. Empty content is ignored, and chatMsg is passed on
     * without a null check.
     */
    public static void parseSimpleContent(String strContent, ChatMsg chatMsg) {
        if (TextUtils.isEmpty(strContent)) {
            return;
        }
        XmlUtil.parseXml(strContent, new EmojiMsgParser(chatMsg));
    }

    /**
     * Collects text through EmojiTextParser. Returns null for empty input, unlike
     * extractTextOrEmpty, which returns "".
     */
    public static String extractPlainText(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        XmlUtil.parseXml(xml, new EmojiTextParser(sb));
        return sb.toString();
    }

    /**
     * Null or empty gives false. Otherwise only "true", in any letter case, gives true, so "1" and
     * "yes" are false.
     */
    public static boolean parseBoolean(String text) {
        return TextUtils.isEmpty(text) ? false : Boolean.parseBoolean(text);
    }

    /**
     * Null or empty gives 0. Other text must be a decimal int, so "12" gives 12 and "12px" throws
     * NumberFormatException, which the attribute readers above do not catch.
     */
    public static int parseInt(String text) {
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * Fills a new MsgReceipt through ReceiptParser; empty input or any exception during parsing
     * gives null.
     */
    public static MsgReceipt parseMsgReceipt(String strContent)
    {
        if(TextUtils.isEmpty(strContent))
            return null;

        MsgReceipt msgReceipt = new MsgReceipt();
        try
        {
            XmlUtil.parseXml(strContent, new ReceiptParser(msgReceipt));
            return msgReceipt;
        }
        catch(Exception e)
        {
            return null;
        }

    }

    /**
     * Like parseJumpMsg, but content holds only the text without a title, and reportid2 goes into
     * mMessageBean, which must be non-null. length is not touched and no event is sent.
     */
    public static void parseJumpMsgReport(ChatMsg chatMsg, String strContent) {
        if (chatMsg == null || TextUtils.isEmpty(strContent)) {
            return;
        }
        JumpParam jumpMsg = parseJumpParam(strContent);
        chatMsg.mMessageBean.reportid2 = jumpMsg.reportid2;
        chatMsg.setResereStr3(jumpMsg.reportid);
        chatMsg.setContent(jumpMsg.text);
        chatMsg.setMd5(jumpMsg.jumpParam1 + "|||" + jumpMsg.jumpParam2 + "|||" + jumpMsg.moreText);
        // Entries are joined with "|||" and no trailing separator, so ["x","y"] becomes "x|||y"; a
        // null or empty list leaves resereStr2 unchanged.
        if (jumpMsg.jumpParam3 != null && !jumpMsg.jumpParam3.isEmpty()) {
            StringBuilder strBuf = new StringBuilder();
            for (int i = 0; i < jumpMsg.jumpParam3.size(); i++) {
                strBuf.append(jumpMsg.jumpParam3.get(i));
                if (i != jumpMsg.jumpParam3.size() - 1) {
                    strBuf.append("|||");
                }
            }
            chatMsg.setResereStr2(strBuf.toString());
        }
        chatMsg.setUrl(jumpMsg.extenalUrl);
        chatMsg.setFilePath(jumpMsg.imgUrl);
        chatMsg.setResereInt3(jumpMsg.guestshow);
        // destroyDuration becomes -1 when jumpPage is empty or fails to convert, whereas
        // parseJumpMsg leaves it unchanged when jumpPage is empty.
        if (!TextUtils.isEmpty(jumpMsg.jumpPage)) {
            try {
                chatMsg.setDestroyDuration(ConvertUtil.toInt(jumpMsg.jumpPage));
            } catch (Throwable e) {
                chatMsg.setDestroyDuration(-1);
            }
        } else {
            chatMsg.setDestroyDuration(-1);
        }
        // An empty linkFlag leaves width as it was; a value that fails to convert sets width to 0.
        if (!TextUtils.isEmpty(jumpMsg.linkFlag)) {
            try {
                chatMsg.setWidth(ConvertUtil.toInt(jumpMsg.linkFlag));
            } catch (Throwable e) {
                chatMsg.setWidth(0);
            }
        }
    }

}

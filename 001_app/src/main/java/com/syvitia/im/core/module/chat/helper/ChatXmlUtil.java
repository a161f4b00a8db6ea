/*
 * Converts chat message payloads between XML and ChatMsg fields in both directions. Each parser
 * runs XmlParser.parseXml with an anonymous XmlTagHandler that reacts to chosen start tags, and
 * sometimes end tags, and writes their attributes into a caller's ChatMsg or into a new model
 * object. Builders write one element with XmlWriter into a StringWriter and return the text; most
 * of them return null if serialization throws. Several parsers first swap line breaks for the
 * marker "+++++" and restore them only in selected text attributes. ChatMsg fields such as
 * content, filePath, url, md5 and width mean different things per message type, and packed values
 * use "|||" as the separator.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;
import android.util.Base64;

import com.syvitia.agent.IggAgent;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.xml.XmlTagHandler;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.chat.model.JumpParam;
import com.syvitia.im.core.module.chat.model.MsgReceipt;
import com.syvitia.im.core.module.chat.model.RevokeMessage;
import com.syvitia.im.core.module.chat.model.SendMsgMedia;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;
import com.syvitia.im.core.module.message.model.CollectionSnsBean;
import com.syvitia.im.core.moment.XmlWriter;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.xml.XmlAttributes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ChatXmlUtil {

    /**
     * Expands one gift-bag message into a series of messages. Each ownergiftbag or normalgiftbag
     * start tag adds a message holding its introduce text. The giftbagitem cdkeys inside a bag are
     * collected and added as one more message when that bag's end tag arrives. All but the last
     * resulting message are saved and announced here, and the last one is returned in place of
     * chatMsg.
     */
    public static ChatMsg parseMeldeLorMsg(final ChatMsg chatMsg, String content) {
        if (chatMsg == null || TextUtils.isEmpty(content)) {
            return chatMsg;
        }
        // This is the fallback result. If parsing throws, or no message is produced (the get(size
        // - 1) below then throws and is caught), the caller gets the incoming chatMsg back.
        ChatMsg chatMsg1 = chatMsg;
        try {
            // XML attribute-value normalization turns raw line breaks into spaces, so they are
            // swapped for "+++++" before parsing. "\r\n" is replaced before "\n" so that a CRLF
            // becomes one marker. Example: "a\r\nb" becomes "a+++++b", and introduce later turns
            // it back into "a\r\nb". A lone "\n" also comes back as "\r\n".
            content = content.replace("\r\n", "+++++").replace("\n", "+++++");
            final List<ChatMsg> msgList = new ArrayList<>();
            XmlParser.parseXml(content, new XmlTagHandler() {
                // Collects the current bag's cdkeys, each prefixed with "\n". It is reset at each
                // bag's start tag, so keys from one bag never reach the next one's message.
                StringBuilder atBuilder = new StringBuilder();
                @Override
                public void onParserStartTag(XmlAttributes attr) {
                    String tag = attr.getName();
                    if (!TextUtils.isEmpty(tag)) {
                        if ("giftbagmsg".equalsIgnoreCase(tag)) {
                            // The groupid is kept as chatMsg's account id. It must appear before a
                            // normalgiftbag closes for that bag's md5 to include it.
                            String aid = attr.getAttributeValue("", "groupid");
                            chatMsg.setAccountId(aid);
                        } else if ("ownergiftbag".equalsIgnoreCase(tag)) {
                            String introduce = attr.getAttributeValue("", "introduce");
                            if (introduce != null) {
                                introduce = introduce.replace("+++++", "\r\n");
                            }
                            // Message type 1 carrying the bag's introduce text. It reuses the
                            // incoming message's client id, timestamp and chat partner; client ids
                            // are replaced below for every message except the last.
                            ChatMsg sendMsg = SystemMsgParser.buildChatMsg(chatMsg.getClientMsgID(),
                                    chatMsg.getTimeStamp(), 1, chatMsg.getChatFriend(), introduce, null, false);
                            msgList.add(sendMsg);
                            atBuilder = new StringBuilder();
                        } else if ("normalgiftbag".equalsIgnoreCase(tag)) {
                            String introduce = attr.getAttributeValue("", "introduce");
                            if (introduce != null) {
                                introduce = introduce.replace("+++++", "\r\n");
                            }
                            ChatMsg sendMsg = SystemMsgParser.buildChatMsg(chatMsg.getClientMsgID(),
                                    chatMsg.getTimeStamp(), 1, chatMsg.getChatFriend(), introduce, null, false);
                            msgList.add(sendMsg);
                            atBuilder = new StringBuilder();
                        } else if ("giftbagitem".equalsIgnoreCase(tag)) {
                            String cdkey = attr.getAttributeValue("", "cdkey");
                            // Example: cdkeys K1 then K2 give "\nK1\nK2".
                            atBuilder.append("\n").append(cdkey);
                        }
                    }
                }

                @Override
                public void onParserEndTag(XmlAttributes attr) {
                    String tag = attr.getName();
                    // Read at every end tag, but only the two bag tags use it. A bag with no items
                    // leaves the builder empty and adds no key message.
                    String cdk = atBuilder.toString();
                    if ("ownergiftbag".equalsIgnoreCase(tag) && cdk.length() > 0) {
                        // replaceFirst drops the leading newline, so "\nK1\nK2" becomes "K1\nK2".
                        // Its argument is a regex, where "\n" still matches a newline.
                        cdk = cdk.replaceFirst("\n", "");
                        ChatMsg sendMsg = SystemMsgParser.buildChatMsg(chatMsg.getClientMsgID(),
                                chatMsg.getTimeStamp(), 1, chatMsg.getChatFriend(), cdk, null, false);
                        msgList.add(sendMsg);
                    } else if ("normalgiftbag".equalsIgnoreCase(tag) && cdk.length() > 0) {
                        cdk = cdk.replaceFirst("\n", "");
                        // Normal bags differ from owner bags in three ways. They use type 84
                        // instead of 1. Their md5 joins the account id, the keys and tip string
                        // 2022 with "|||". Their destroy duration is 1008.
                        ChatMsg sendMsg = SystemMsgParser.buildChatMsg(chatMsg.getClientMsgID(),
                                chatMsg.getTimeStamp(), 84, chatMsg.getChatFriend(), cdk, null, false);
                        sendMsg.setMd5(chatMsg.getAccountId() + "|||" + cdk + "|||" + SystemMsgParser.getChatStrings().getTipTextNoArgs(2022));
                        sendMsg.setDestroyDuration(1008);
                        msgList.add(sendMsg);
                    }
                }
            });
            // Every message except the last gets a fresh client id and is saved. The timestamp
            // argument adds i, so ids built within the same millisecond still get different
            // numbers.
            for (int i = 0; i < msgList.size() - 1; i++) {
                ChatMsg sendMsg = msgList.get(i);
                sendMsg.setClientMsgID(ChatMsgHelper.buildKey("IGG_TEXT", CoreModuleHolder.getInstance().getAccountInfo().getUserName(),
                        chatMsg.getChatFriend(), System.currentTimeMillis() + i));
                CoreModuleHolder.getInstance().getChatMsgModule().saveMsg(sendMsg, true);
            }
            // The last message is handed back to the caller instead of being saved here.
            chatMsg1 = msgList.get(msgList.size() - 1);
            // With exactly one message, nothing is saved or notified here. Otherwise the returned
            // last message is removed first, so the notifications and the recent-list update cover
            // only the messages saved above. Each notify call gets its own copy of the list.
            if (msgList.size() > 1) {
                msgList.remove(msgList.size() - 1);
                CoreModuleHolder.getInstance().getChatNotifyManager().notifyChatMsgs(new ArrayList<ChatMsg>(msgList));
                CoreModuleHolder.getInstance().getChatMessageManager().notifyMsgListChanged(new ArrayList<ChatMsg>(msgList));
                CoreModuleHolder.getInstance().getRecentMsgModule().updateRecentMsgs(msgList, true);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return chatMsg1;
    }

    /**
     * 解析模板消息中的跳转参数
     */
    public static JumpParam parseJumpParam(String content) {
        // Reads the <system> tag's jump fields into a new JumpParam. Fields stay unset when the
        // tag or an attribute is absent. content must be non-null, because the replace calls run
        // before any check; applyJumpParam only calls this method with non-empty content.
        final JumpParam jumpParam = new JumpParam();
        // Same newline protection as in parseMeldeLorMsg. The text attribute is restored below.
        content = content.replace("\r\n", "+++++");
        content = content.replace("\n", "+++++");
        XmlParser.parseXml(content, new XmlTagHandler() {

            @Override
            public void onParserStartTag(XmlAttributes attr) {
                String tag = attr.getName();
                if (!TextUtils.isEmpty(tag)) {
                    if ("system".equalsIgnoreCase(tag)) {
                        jumpParam.title = attr.getAttributeValue("", "title");
                        jumpParam.extenalUrl = attr.getAttributeValue("", "ExtenalUrl");
                        jumpParam.imgUrl = attr.getAttributeValue("", "ImgUrl");
                        jumpParam.jumpPage = attr.getAttributeValue("", "JumpPage");
                        jumpParam.jumpParam1 = attr.getAttributeValue("", "JumpParam1");
                        jumpParam.jumpParam2 = attr.getAttributeValue("", "JumpParam2");
                        jumpParam.moreText = attr.getAttributeValue("", "MoreText");
                        jumpParam.linkFlag = attr.getAttributeValue("", "LinkFlag");
                        jumpParam.reportid = attr.getAttributeValue("", "reportid");
                        String text = attr.getAttributeValue("", "text");
                        if (!TextUtils.isEmpty(text)) {
                            // Only text is restored from the marker. Title, MoreText and the other
                            // attributes keep "+++++" wherever the source had a line break.
                            text = text.replace("+++++", "\r\n");
                        }
                        jumpParam.text = text;
                    }
                }
            }
        });
        return jumpParam;
    }

    /**
     * 设置模板消息的跳转参数
     */
    public static void applyJumpParam(ChatMsg chatMsg, String content) {
        // Copies a parsed JumpParam into ChatMsg fields. It does nothing for a null message or
        // empty content.
        if (chatMsg != null && !TextUtils.isEmpty(content)) {
            JumpParam jumpParam = parseJumpParam(content);
            chatMsg.setResereStr3(jumpParam.reportid);

            // Length -1 is written unconditionally, as parseSystemMsg also does for type 115.
            chatMsg.setLength(-1);
            chatMsg.setUrl(jumpParam.extenalUrl);
            chatMsg.setFilePath(jumpParam.imgUrl);
            //保存跳转参数
            chatMsg.setContent(jumpParam.title + "|||" + jumpParam.text);
            // String concatenation writes a null part as "null". So a title "Hi" with no text gave
            // content "Hi|||null". Here jumpParam1 "p1", jumpParam2 "p2" and MoreText "More" give
            // "p1|||p2|||More".
            chatMsg.setMd5(jumpParam.jumpParam1 + "|||" + jumpParam.jumpParam2 + "|||" + jumpParam.moreText);

            // A missing LinkFlag gives width 0; otherwise ValueUtils.parseInt decides the number.
            int parseInt = jumpParam.linkFlag == null ? 0 : (ValueUtils.parseInt(jumpParam.linkFlag));
            chatMsg.setWidth(parseInt);
            // Without JumpPage, the destroy duration keeps whatever value chatMsg already had.
            if (!TextUtils.isEmpty(jumpParam.jumpPage)) {
                chatMsg.setDestroyDuration(ValueUtils.parseInt(jumpParam.jumpPage));
            }
            int jumpPage = ValueUtils.parseInt(jumpParam.jumpPage);
            // The agent event fires only for these four jump pages, and only when the message is
            // not marked as history, so history messages never fire it.
            if ((jumpPage == 122 || jumpPage == 1005 || jumpPage == 1012 || jumpPage == 1013)) {
                if (!chatMsg.mMessageBean.isHistoryMsg) {
                    IggAgent.getInstance().onEvent("03010054");
                }
            }

        }
    }

    /**
     * 解析图片信息
     */
    public static SendMsgMedia parseMediaInfo(String content) {
        // Returns a SendMsgMedia holding the <info> tag's three urls, or null for empty content.
        // Without an info tag the object is still returned, with its fields unset.
        if (TextUtils.isEmpty(content) == false) {
            final SendMsgMedia sendMsgMedia = new SendMsgMedia();
            XmlParser.parseXml(content, new XmlTagHandler() {

                @Override
                public void onParserStartDocument(XmlAttributes attr) {
                    super.onParserStartDocument(attr);
                }

                @Override
                public void onParserStartTag(XmlAttributes attr) {
                    super.onParserStartTag(attr);
                    String tag = attr.getName();
                    if ("info".equalsIgnoreCase(tag)) {
                        sendMsgMedia.mediaurl = attr.getAttributeValue("", "mediaurl");
                        sendMsgMedia.thumburl = attr.getAttributeValue("", "thumburl");
                        sendMsgMedia.orgurl = attr.getAttributeValue("", "orgurl");
                    }
                }
            });
            return sendMsgMedia;
        }
        return null;
    }

    /**
     * Builds a receipt from the <receipt> tag, with missing begin or end ids read as 0. Empty
     * content, or any exception inside the try, returns null. Content with no receipt tag returns
     * an empty receipt.
     */
    public static MsgReceipt parseReceipt(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                final MsgReceipt receipt = new MsgReceipt();
                XmlParser.parseXml(content, new XmlTagHandler() {

                    @Override
                    public void onParserStartDocument(XmlAttributes attr) {
                        super.onParserStartDocument(attr);
                    }

                    @Override
                    public void onParserStartTag(XmlAttributes attr) {
                        super.onParserStartTag(attr);
                        String tag = attr.getName();
                        if ("receipt".equalsIgnoreCase(tag)) {
                            receipt.fromUserName = attr.getAttributeValue("", "fromusername");
                            receipt.toUserName = attr.getAttributeValue("", "tousername");

                            String begin = attr.getAttributeValue("", "beginmsgid");
                            String end = attr.getAttributeValue("", "endmsgid");
                            receipt.BeginMsgId = TextUtils.isEmpty(begin) ? 0 : ValueUtils.parseInt(begin);
                            receipt.EndMsgId = TextUtils.isEmpty(end) ? 0 : ValueUtils.parseInt(end);
                        }
                    }
                });
                return receipt;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Reads the <recall> tag into a RevokeMessage. It returns null for empty content or for an
     * exception that escapes the parse.
     */
    public static RevokeMessage parseRevoke(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                final RevokeMessage revokeMessage = new RevokeMessage();
                XmlParser.parseXml(content, new XmlTagHandler() {

                    @Override
                    public void onParserStartTag(XmlAttributes attr) {
                        super.onParserStartTag(attr);
                        String tag = attr.getName();
                        if ("recall".equalsIgnoreCase(tag)) {
                            revokeMessage.userId = attr.getAttributeValue("", "uin");
                            revokeMessage.nickName = attr.getAttributeValue("", "nick");
                            revokeMessage.clientMsgId = attr.getAttributeValue("", "client_msgid");
                            try {
                                // nick arrives Base64-encoded and is decoded with the platform
                                // default charset. If decoding throws, nickName keeps the raw
                                // attribute value and serverMsgId is never assigned, because it
                                // follows the decode inside the same try.
                                byte[] nickByte2 = Base64.decode(revokeMessage.nickName, Base64.DEFAULT);
                                revokeMessage.nickName = new String(nickByte2);
                                revokeMessage.serverMsgId = ValueUtils.parseInt(attr.getAttributeValue("", "msgid"));
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                return revokeMessage;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 生成关心的组员XML内容
     */
    public static String buildAtMemberContent(String context, List<GroupAtMemberBean> members) {
        // Wraps the message text and its mentioned members into <msg content=...> with one
        // <member> child per member, the layout that parseAtMembers reads back. A null or empty
        // member list returns context unchanged. A serialization failure also returns context,
        // because customXml starts as context.
        if (members != null && members.size() != 0) {
            String customXml = context;
            int size = members.size();
            XmlWriter serializer = new XmlWriter();
            StringWriter writer = new StringWriter();
            try {
                serializer.setOutput(writer);
                serializer.startDocument("UTF-8", true);
                serializer.startTag("", "msg");
                serializer.attribute("", "content", context);
                for (int i = 0; i < size; i++) {
                    GroupAtMemberBean bean = members.get(i);
                    String name = bean.getNickeName();
                    serializer.startTag("", "member");
                    // A member with an empty user name, or with the name TAG_ALL_USER, is written
                    // as mention-all: istagall="1", an empty username and no accid.
                    // TextUtils.isEmpty short-circuits, so a null userName never reaches equals.
                    // The agent event fires once per such member.
                    if (TextUtils.isEmpty(bean.userName) == true//用户名为空，则为特殊指向（即@所有）
                            || bean.userName.equals("TAG_ALL_USER")) {
                        IggAgent.getInstance().onEvent("04020221");
                        serializer.attribute("", "istagall", "1");
                        serializer.attribute("", "username", "");
                        serializer.attribute("", "nickname", name);
                    } else {
                        serializer.attribute("", "username", bean.userName);
                        serializer.attribute("", "nickname", name);
                        // A null accountId is written as an empty accid, which parseAtMembers
                        // treats as absent and replaces with username.
                        serializer.attribute("", "accid", bean.accountId == null ? "" : bean.accountId);
                    }
                    serializer.endTag("", "member");
                }
                serializer.endTag("", "msg");
                serializer.endDocument();
                customXml = writer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.debug("link", e.getMessage());
            } finally {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            LogUtils.debug("link", "getCareMemberContent-xml:" + customXml);
            return customXml;
        }
        return context;
    }

    /**
     * 解析@的组员
     */
    public static String[] parseAtMembers(String text, final ChatMsg msg) {
        // Parses XML from buildAtMemberContent into {text, names}. array[0] is the msg content,
        // and array[1] holds the members as id and nickname pairs, all separated by "\r". When msg
        // is given, it receives both values and its at-members are set from the names. Empty text,
        // or any exception, returns null.
        if (!TextUtils.isEmpty(text)) {
            final String[] array = new String[2];
            final StringBuilder names = new StringBuilder();
            try {
                XmlParser.parseXml(text, new XmlTagHandler() {
                    @Override
                    public void onParserStartDocument(XmlAttributes attr) {
                        super.onParserStartDocument(attr);
                    }

                    @Override
                    public void onParserStartTag(XmlAttributes attr) {
                        super.onParserStartTag(attr);
                        String tag = attr.getName();
                        if ("msg".equalsIgnoreCase(tag)) {
                            if (array != null) {
                                // The <msg> start tag arrives before its <member> children, so
                                // array[0] is already set by the time a mention-all member
                                // rewrites it.
                                array[0] = attr.getAttributeValue("", "content");
                            }
                        }
                        if ("member".equalsIgnoreCase(tag)) {
                            String userName = attr.getAttributeValue("", "username");
                            String nickName = attr.getAttributeValue("", "nickname");
                            String accid = attr.getAttributeValue("", "accid");
                            // accid takes priority over username as the member's id.
                            if (TextUtils.isEmpty(accid)) {
                                names.append(userName);
                            } else {
                                names.append(accid);
                            }
                            String isTagall = attr.getAttributeValue("", "istagall");
                            if (!TextUtils.isEmpty(isTagall)) {
                                // Replaces the member's mention in the text with tip string 3000.
                                // Example: nickname "Amy" turns "@Amy\t hi" into "@" + tip + "\t
                                // hi". The tip, not "Amy", is then stored in names.
                                if (TextUtils.isEmpty(array[0]) == false) {
                                    //@别人昵称，修改成@所有人
                                    String name = "@" + nickName + "\t";
                                    nickName = SystemMsgParser.getChatStrings().getTipTextNoArgs(3000);
                                    String replaceName = "@" + nickName + "\t";
                                    array[0] = array[0].replace(name, replaceName);
                                }
                                if (null != msg) {//提醒消息离线显示
                                    msg.setOfflineBefore(true);
                                }
                            }
                            //@多个人之间以\r分隔
                            names.append("\r");
                            names.append(nickName);
                            names.append("\r");
                        }
                    }
                });
                // Example: members u1/Amy and u2/Bob build "u1\rAmy\ru2\rBob\r", and the trailing
                // "\r" is cut to give "u1\rAmy\ru2\rBob".
                String nameStr = names.toString();
                //如果最后一个呢姓名带\r分隔符，从字符串截取
                if (nameStr.endsWith("\r")) {
                    array[1] = names.substring(0, names.length() - 1);
                } else {
                    array[1] = nameStr;
                }
                // msg's file path holds the names string, and that same string is passed on to
                // setChatAtMembers.
                if (msg != null) {
                    msg.setContent(array[0]);
                    msg.setFilePath(array[1]);
                    ChatMsgHelper.setChatAtMembers(msg, msg.getFilePath());
                }
                return array;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 生成个人名片XML内容
     */
    public static String buildPersonalCardXml(ChatMsg msg) {
        // Builds the card by string concatenation rather than with XmlWriter. FriendCardParser
        // reads the same attributes back into the same fields: content→userid, filePath→username,
        // length→isOfficial, width→charm, height→gender, seq→age, url→avatarurl.
        if (null == msg) {
            return null;
        }
        // htmlEncode escapes quotes, '<', '>' and '&' in the three text fields, and String.valueOf
        // writes a null field as the text "null". The numeric fields are written as they are.
        String customXml = "<msg  userid=\"" + TextUtils.htmlEncode(String.valueOf(msg.getContent())) + "\"";
        customXml += " username=\"" + TextUtils.htmlEncode(String.valueOf(msg.getFilePath())) + "\"";
        customXml += " isOfficial=\"" + msg.getLength() + "\"";
        customXml += " charm=\"" + msg.getWidth() + "\"";
        customXml += " gender=\"" + msg.getHeight() + "\"";
        customXml += " age=\"" + msg.getSeq() + "\"";
        customXml += " avatarurl=\"" + TextUtils.htmlEncode(String.valueOf(msg.getUrl())) + "\"";
        customXml += " ></msg>";
        LogUtils.debug("link", "createPersonalCard:" + customXml);
        return customXml;
    }

    /**
     * 分享群
     */
    public static String buildChatRoomShareXml(long groupId, String groupName, String groupAddress, String avatarUrl,
                                               int groupType) {
        // Share variant of buildChatRoomXml that never writes the invite attribute.
        return buildChatRoomXml(groupId, groupName, groupAddress, avatarUrl, groupType, false);
    }

    /**
     * 发送群聊分享消息
     */
    public static String buildChatRoomXml(long groupId, String groupName, String groupAddress,
                                          String avatarUrl, int groupType, boolean showInviteMsg) {
        // Writes a chat room card that ChatRoomParser reads back. When groupId is not positive, no
        // <msg> element is written and the result contains none.
        XmlWriter serializer = new XmlWriter();
        StringWriter writer = new StringWriter();
        String customXml = null;
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", false);
            if (groupId > 0) {
                serializer.startTag("", "msg");
                serializer.attribute("", "chatroomid", String.valueOf(groupId));
                serializer.attribute("", "chatroomname", groupName);
                serializer.attribute("", "chatroomaddr", groupAddress);
                serializer.attribute("", "roomtype", String.valueOf(groupType));

                // avatarurl is omitted when null. invite is written only when requested, always
                // with the value "true".
                if (avatarUrl != null) {
                    serializer.attribute("", "avatarurl", avatarUrl);
                }
                if (showInviteMsg) {
                    serializer.attribute("", "invite", "true");
                }

                serializer.endTag("", "msg");
            }
            serializer.endDocument();
            customXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.close(writer);
        }
        // Cuts everything before "<msg", dropping any XML declaration the writer emitted, so the
        // result starts with the element. Without a <msg> element (groupId <= 0), the text is kept
        // as written.
        if (!TextUtils.isEmpty(customXml)) {
            int index = customXml.indexOf("<msg");
            if (index >= 0) {
                customXml = customXml.substring(index);
            }
        }
        LogUtils.debug("link", "share-xml:" + customXml);
        return customXml;
    }

    /**
     * 解析多媒体消息中的附加内容
     */
    public static void parseMediaMsg(String content, final ChatMsg message) {
        // Fills message from an <imgmsg>, <videomsg> or <voicemsg> tag; other tags and a null
        // message are ignored. Numbers go through the local parseInt, so a non-numeric size or
        // dimension throws NumberFormatException out of this handler.
        if (!TextUtils.isEmpty(content)) {
            XmlParser.parseXml(content, new XmlTagHandler() {
                @Override
                public void onParserStartTag(XmlAttributes attr) {
                    super.onParserStartTag(attr);
                    String tag = attr.getName();
                    if ("imgmsg".equalsIgnoreCase(tag)) {
                        if (null != message) {
                            String imgWidth = attr.getAttributeValue("", "thumbW");
                            String imgHeight = attr.getAttributeValue("", "thumbH");
                            String bigImg = attr.getAttributeValue("", "cdnbigimgurl");
                            String thumbImg = attr.getAttributeValue("", "cdnthumburl");
                            String downImgType = attr.getAttributeValue("", "gif");
                            String orgImg = attr.getAttributeValue("", "cdnorgimgurl");

                            String funFlag = attr.getAttributeValue("", "funflag");
                            if (TextUtils.isEmpty(funFlag)) {
                                funFlag = "0";
                            }

                            // gif is read with Boolean.parseBoolean, which ignores case. "true" or
                            // "TRUE" gives 2; anything else, or no attribute, gives 1.
                            message.setIsGif((TextUtils.isEmpty(downImgType) ? false
                                    : Boolean.parseBoolean(downImgType)) ? 2 : 1);
                            message.setWidth(parseInt(imgWidth));
                            message.setHeight(parseInt(imgHeight));
                            // The big image goes to url, and the thumbnail url is stored in both
                            // filePath and content.
                            message.setUrl(bigImg);
                            message.setFilePath(thumbImg);
                            message.setContent(thumbImg);
                            message.setOrgImg(orgImg);

                            message.setResereInt2(parseInt(funFlag));
                        }
                    } else if ("videomsg".equalsIgnoreCase(tag)) {
                        if (null != message) {
                            String videoUrl = attr.getAttributeValue("", "videourl");
                            String thumbUrl = attr.getAttributeValue("", "cdnthumburl");
                            String videoSendSize = attr.getAttributeValue("", "length");
                            String videoPlayLength = attr.getAttributeValue("", "playlength");
                            String imgWidth = attr.getAttributeValue("", "thumbW");
                            String imgHeight = attr.getAttributeValue("", "thumbH");
                            String funFlag = attr.getAttributeValue("", "funflag");

                            message.setContent(thumbUrl);
                            message.setUrl(videoUrl);
                            // For video, playlength becomes length, while the attribute named
                            // length goes to ResereInt1.
                            message.setLength(parseInt(videoPlayLength));
                            message.setWidth(parseInt(imgWidth));
                            message.setHeight(parseInt(imgHeight));
                            message.setResereInt1(parseInt(videoSendSize));
                            message.setResereInt2(parseInt(funFlag));
                        }
                    } else if ("voicemsg".equalsIgnoreCase(tag)) {
                        if (null != message) {
                            String voiceSendSize = attr.getAttributeValue("", "voicelength");
                            String voiceUrl = attr.getAttributeValue("", "voiceurl");

                            // For voice, the same url is stored in both url and filePath, and
                            // voicelength becomes length.
                            message.setUrl(voiceUrl);
                            message.setFilePath(voiceUrl);
                            message.setLength(parseInt(voiceSendSize));
                        }
                    }
                }
            });
        }
    }

    /**
     * Empty or null gives 0. Other text goes to Integer.parseInt, so "12" gives 12, while "1.5" or
     * "abc" throws NumberFormatException.
     */
    static int parseInt(String str) {
        return TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
    }

    /**
     * 解析系统消息内容
     */
    public static void parseSystemMsg(final ChatMsg chatMsg, final int type, String content) {
        // Fills chatMsg from the <msg> tag according to the message type. Type 115 gets jump and
        // display fields, 113 gets its text, and 114 gets image size and urls; any other type
        // changes nothing. A null chatMsg or empty content is ignored.
        if (null != chatMsg && !TextUtils.isEmpty(content)) {
            // Line breaks are protected as in parseMeldeLorMsg. Only summary (type 115) and text
            // (type 113) are restored.
            content = content.replace("\r\n", "+++++");
            content = content.replace("\n", "+++++");
            XmlParser.parseXml(content, new XmlTagHandler() {
                @Override
                public void onParserStartTag(XmlAttributes attr) {
                    super.onParserStartTag(attr);
                    String tag = attr.getName();
                    if (!TextUtils.isEmpty(tag)) {
                        if ("msg".equalsIgnoreCase(tag)) {
                            if (type == 115) {
                                String title = attr.getAttributeValue("", "title");
                                String summary = attr.getAttributeValue("", "summary");
                                String imgUrl = attr.getAttributeValue("", "imgurl");
                                String extenalUrl = attr.getAttributeValue("", "externalurl");
                                String preview = attr.getAttributeValue("", "preview");
                                String jumpPage = attr.getAttributeValue("", "jumppage");
                                String jumpParam1 = attr.getAttributeValue("", "jumpparam1");
                                String jumpParam2 = attr.getAttributeValue("", "jumpparam2");
                                String reportid = attr.getAttributeValue("", "reportid");
                                int parseInt = ValueUtils.parseInt(jumpPage);
                                // Same four jump pages and history rule as in applyJumpParam, but
                                // with a different event id.
                                if ((parseInt == 122 || parseInt == 1005 || parseInt == 1012 || parseInt == 1013)) {
                                    if (!chatMsg.mMessageBean.isHistoryMsg) {
                                        IggAgent.getInstance().onEvent("03010055");
                                    }
                                }
                                //需要保存跳转参数
                                chatMsg.setMd5(jumpParam1 + "|||" + jumpParam2 + "|||");
                                // The md5 above packs only the two jump parameters and leaves the
                                // third field empty, e.g. "p1|||p2|||". Without jumppage, the
                                // destroy duration keeps its earlier value.
                                if (!TextUtils.isEmpty(jumpPage)) {
                                    chatMsg.setDestroyDuration(ValueUtils.parseInt(jumpPage));
                                }
                                chatMsg.setLength(-1);
                                chatMsg.setUrl(extenalUrl);
                                chatMsg.setFilePath(imgUrl);

                                chatMsg.setResereStr3(reportid);

                                // Only the exact value "1" sets other-read; any other value leaves
                                // the flag as it was.
                                if (!TextUtils.isEmpty(preview) && preview.equals("1")) {
                                    chatMsg.setOtherRead(true);
                                }
                                String text = summary;
                                if (!TextUtils.isEmpty(text)) {
                                    text = text.replace("+++++", "\r\n");
                                }
                                // Content is title|||summary, with a null part written as "null".
                                chatMsg.setContent(title + "|||" + text);
                            } else if (type == 113) {
                                String text = attr.getAttributeValue("", "text");
                                if (!TextUtils.isEmpty(text)) {
                                    text = text.replace("+++++", "\r\n");
                                }
                                chatMsg.setContent(text);
                            } else if (type == 114) {
                                String width = attr.getAttributeValue("", "width");
                                String height = attr.getAttributeValue("", "height");
                                String imgUrl = attr.getAttributeValue("", "imgurl");
                                String thumbImg = attr.getAttributeValue("", "thumburl");

                                // Width and height use the local parseInt, which throws on
                                // non-numeric text.
                                chatMsg.setWidth(parseInt(width));
                                chatMsg.setHeight(parseInt(height));
                                chatMsg.setUrl(imgUrl);
                                chatMsg.setFilePath(thumbImg);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 构造Beacon消息XML
     */
    public static String buildBeaconMsgXml(long beaconmsgid, String aboutuserlist, String aboutnicknamelist) {
        // Writes a <msg> with beaconmsgid and the two about lists; AtMembersParser reads
        // aboutuserlist and aboutnicknamelist back. Returns null if serialization throws.
        XmlWriter serializer = new XmlWriter();
        StringWriter writer = new StringWriter();
        String customXml = null;
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "msg");
            serializer.attribute("", "beaconmsgid", String.valueOf(beaconmsgid));
            serializer.attribute("", "aboutuserlist", aboutuserlist);
            serializer.attribute("", "aboutnicknamelist", aboutnicknamelist);
            serializer.endTag("", "msg");
            serializer.endDocument();
            customXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(writer);
        }
        LogUtils.debug("link", "getCareMemberContent-xml:" + customXml);
        return customXml;
    }

    /**
     * 构造Activity消息XML
     */
    public static String buildActivityMsgXml(String data, int len) {
        // Writes an <activitymsg> carrying data and len exactly as given. Returns null on a
        // serialization failure.
        XmlWriter serializer = new XmlWriter();
        StringWriter writer = new StringWriter();
        String customXml = null;
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "activitymsg");
            serializer.attribute("", "data", data);
            serializer.attribute("", "len", String.valueOf(len));
            serializer.endTag("", "activitymsg");
            serializer.endDocument();
            customXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(writer);
        }
        LogUtils.debug("link", "getCareMemberContent-xml:" + customXml);
        return customXml;
    }

    /**
     * 构造HTML消息XML
     */
    public static String buildHtmlMsgXml(String htmlUrl, HtmlBean htmlBean) {
        // Writes a link preview that parseHtmlMsg reads back. htmlBean must be non-null. Empty
        // fields become "", and an empty host falls back to htmlUrl. noticeTitle, disableMore and
        // reportid, which parseHtmlMsg reads, are never written here.
        XmlWriter serializer = new XmlWriter();
        StringWriter writer = new StringWriter();
        String customXml = null;
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "msg");
            serializer.attribute("", "htmlUrl", htmlUrl);
            serializer.attribute("", "htmlHost", TextUtils.isEmpty(htmlBean.host) == true ? htmlUrl : htmlBean.host);
            serializer.attribute("", "htmlDes", TextUtils.isEmpty(htmlBean.desc) == true ? "" : htmlBean.desc);
            serializer.attribute("", "htmlTitle", TextUtils.isEmpty(htmlBean.title) == true ? "" : htmlBean.title);
            serializer.attribute("", "htmlImUrl", TextUtils.isEmpty(htmlBean.firstImgURL) == true ? "" : htmlBean.firstImgURL);
            serializer.attribute("", "jumpTxt", TextUtils.isEmpty(htmlBean.jumpTxt) == true ? "" : htmlBean.jumpTxt);
            serializer.endTag("", "msg");
            serializer.endDocument();
            customXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(writer);
        }
        LogUtils.debug("link", "getCareMemberContent-xml:" + customXml);
        return customXml;
    }

    /**
     * 构造游戏中心XML
     */
    public static String buildGameInfoXml(String title, String thumbUrl, String productId, String gameType) {
        // Writes a game info <msg> in which each empty argument becomes "" and desc is always
        // empty.
        XmlWriter serializer = new XmlWriter();
        StringWriter writer = new StringWriter();
        String customXml = null;
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "msg");
            serializer.attribute("", "infoid", TextUtils.isEmpty(productId) == true ? "" : productId);
            serializer.attribute("", "objecttype", TextUtils.isEmpty(gameType) == true ? "" : gameType);
            serializer.attribute("", "title", TextUtils.isEmpty(title) == true ? "" : title);
            serializer.attribute("", "thumb", TextUtils.isEmpty(thumbUrl) == true ? "" : thumbUrl);
            serializer.attribute("", "desc", "");
            serializer.endTag("", "msg");
            serializer.endDocument();
            customXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(writer);
        }
        LogUtils.debug("link", "createGameInfoContentXml-xml:" + customXml);
        return customXml;
    }

    /**
     * 构造账号来源XML
     */
    public static String buildSourceXml(int sourceid, String source) {
        // Writes <source><sourceinfo id=... from=.../></source>, with an empty source written as
        // "". Returns null on failure.
        XmlWriter serializer = new XmlWriter();
        StringWriter writer = new StringWriter();
        String customXml = null;
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "source");
            serializer.startTag("", "sourceinfo");
            serializer.attribute("", "id", String.valueOf(sourceid));
            serializer.attribute("", "from", TextUtils.isEmpty(source) == true ? "" : source);
            serializer.endTag("", "sourceinfo");
            serializer.endTag("", "source");
            serializer.endDocument();
            customXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(writer);
        }
        return customXml;
    }

    /**
     * 转发朋友圈动态
     */
    public static String buildCollectionXml(CollectionSnsBean bean) {
        // Serializes a collection entry. bean must be non-null; empty text fields become "", and
        // the size and time fields are written with String.valueOf.
        XmlWriter serializer = new XmlWriter();
        StringWriter writer = new StringWriter();
        String customXml = null;
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "collection");
            serializer.attribute("", "textcontent", TextUtils.isEmpty(bean.textContent) == true ? "" : bean.textContent);
            serializer.attribute("", "thumbimgurl", TextUtils.isEmpty(bean.thumbimgurl) == true ? "" : bean.thumbimgurl);
            serializer.attribute("", "orgimgurl", TextUtils.isEmpty(bean.orgimgurl) == true ? "" : bean.orgimgurl);
            serializer.attribute("", "image_width", String.valueOf(bean.image_width));
            serializer.attribute("", "image_height", String.valueOf(bean.image_height));
            serializer.attribute("", "videourl", TextUtils.isEmpty(bean.videourl) == true ? "" : bean.videourl);
            serializer.attribute("", "linkurl", TextUtils.isEmpty(bean.linkurl) == true ? "" : bean.linkurl);
            serializer.attribute("", "createtime", String.valueOf(bean.createtime));
            serializer.endTag("", "collection");
            serializer.endDocument();
            customXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(writer);
        }
        return customXml;
    }

    /**
     * 解析HTML类型消息
     */
    public static void parseHtmlMsg(final ChatMsg chatMsg, String content) {
        // Reads the <msg> written by buildHtmlMsgXml, plus noticeTitle, disableMore and reportid,
        // into an HtmlBean. The bean is stored as JSON from HtmlParser.toJson2 in filePath, the
        // page url goes to content, and the image url goes to url.
        if (null != chatMsg && !TextUtils.isEmpty(content)) {
            XmlParser.parseXml(content, new XmlTagHandler() {
                @Override
                public void onParserStartTag(XmlAttributes attr) {
                    super.onParserStartTag(attr);
                    String tag = attr.getName();
                    if (!TextUtils.isEmpty(tag)) {
                        if ("msg".equalsIgnoreCase(tag)) {
                            String htmlUrl = attr.getAttributeValue("", "htmlUrl");
                            String htmlHost = attr.getAttributeValue("", "htmlHost");
                            String htmlDes = attr.getAttributeValue("", "htmlDes");
                            String htmlTitle = attr.getAttributeValue("", "htmlTitle");
                            String htmlImgUrl = attr.getAttributeValue("", "htmlImUrl");
                            String jumpTxt = attr.getAttributeValue("", "jumpTxt");
                            String noticeTitle = attr.getAttributeValue("", "noticeTitle");
                            String disableMore = attr.getAttributeValue("", "disableMore");
                            String reportid = attr.getAttributeValue("", "reportid");
                            HtmlBean htmlBean = new HtmlBean();
                            htmlBean.firstImgURL = htmlImgUrl;
                            htmlBean.desc = htmlDes;
                            htmlBean.title = htmlTitle;
                            htmlBean.url = htmlUrl;
                            htmlBean.host = htmlHost;
                            htmlBean.jumpTxt = jumpTxt;
                            htmlBean.notifyContent = noticeTitle;
                            htmlBean.disableMore = ValueUtils.parseInt(disableMore);
                            htmlBean.reportid = reportid;
                            chatMsg.setFilePath(HtmlParser.toJson2(htmlBean));
                            chatMsg.setContent(htmlUrl);
                            chatMsg.setUrl(htmlImgUrl);
                        }
                    }
                }
            });
        }
    }

    /**
     * 解析群提醒信息
     */
    public static String[] parseNotifyContent(String content) {
        // Returns {notifytype, content} from the <msg> tag by driving the pull parser directly
        // instead of through XmlParser. It returns null when content is empty, when no msg tag
        // appears, or when parsing fails before one is seen. With several msg tags, the last one
        // read wins.
        String[] array = null;
        if (!TextUtils.isEmpty(content)) {
            ByteArrayInputStream inputStream = null;
            try {
                inputStream = new ByteArrayInputStream(content.getBytes());
                XmlAttributes parser = new XmlAttributes();
                parser.setInput(inputStream, "UTF-8");
                int parserEvent = parser.getEventType();
                // Loops until END_DOCUMENT. An exception from next() leaves the loop through the
                // outer catches, keeps any values already read, and the finally block closes the
                // stream.
                while (parserEvent != XmlPullParser.END_DOCUMENT) {
                    switch (parserEvent) {
                        case XmlPullParser.START_TAG:
                            try {
                                if ("msg".equalsIgnoreCase(parser.getName())) {
                                    String type = parser.getAttributeValue("", "notifytype");
                                    String msg = parser.getAttributeValue("", "content");
                                    array = new String[2];
                                    array[0] = type;
                                    array[1] = msg;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    parserEvent = parser.next();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(inputStream);
            }
        }
        return array;
    }

    /**
     * 分享礼包
     */
    public static String buildMeldeLorShareXml(String title, String desc, String image, String giftId) {
        // Writes a <shareGift> element that ShareGiftParser reads back. Returns null on a
        // serialization failure.
        XmlWriter serializer = new XmlWriter();
        StringWriter writer = new StringWriter();
        String customXml = null;
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "shareGift");
            serializer.attribute("", "giftTitle", title);
            serializer.attribute("", "giftDesc", desc);
            serializer.attribute("", "giftImage", image);
            serializer.attribute("", "giftId", giftId);
            serializer.endTag("", "shareGift");
            serializer.endDocument();
            customXml = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("link", e.getMessage());
        } finally {
            FileUtils.close(writer);
        }
        LogUtils.debug("link", "createMeldeLorMsgXml-xml:" + customXml);
        return customXml;
    }
    
}

/*
 * Static helpers that read group system XML, each held in one string, with the same pull loop. The
 * string's bytes are wrapped in a ByteArrayInputStream and handed to an XmlAttributes parser as
 * UTF-8. Events are then walked until END_DOCUMENT, acting only on start tags. Most helpers build
 * a GroupSystemMsg from the msg tag and return it, or null when the input is empty or has no msg
 * tag; parseUnionNotice and parseSnsObject write into objects the caller passes instead. Errors
 * inside the loop are printed, not thrown, so a caller gets whatever was built before the failure,
 * and the stream is closed in a finally block.
 */
package com.syvitia.im.core.module.chat.helper;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.module.chat.model.GroupSystemMsg;
import com.syvitia.im.core.module.chat.model.GroupSystemMsgMember;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.syvitia.util2.FileUtils;
import com.syvitia.util2.xml.XmlAttributes;

/**
 * Holds only static parse methods; each call makes its own parser and stream, so nothing is shared
 * between calls.
 */
public final class ChatMsgXmlParser {

    /**
     * 成员变动xml消息解释
     */
    public static GroupSystemMsg parseGroupMembersMsg(String strContent) {
        // Stays null for empty input or when no msg tag is found.
        GroupSystemMsg groupMsg = null;
        if (!TextUtils.isEmpty(strContent)) {
            ByteArrayInputStream bais = null;
            try {
                // getBytes uses the platform default charset, which on Android is UTF-8, matching
                // the encoding given to setInput.
                bais = new ByteArrayInputStream(strContent.getBytes());

                XmlAttributes parser = new XmlAttributes();
                parser.setInput(bais, "UTF-8");
                // The loop handles the current event, then advances with next until the document
                // ends.
                int eventType = parser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:

                            // Nothing is done for document start or end tags; all data comes from
                            // start tag attributes.
                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            // Each msg tag starts a fresh GroupSystemMsg, so members and mobiles
                            // gathered under an earlier msg tag are dropped.
                            if ("msg".equalsIgnoreCase(name)) {
                                try {
                                    groupMsg = new GroupSystemMsg();
                                    // Operator, invited user and topic come from the msg tag's own
                                    // attributes; members come from later child tags.
                                    String optusername = parser.getAttributeValue("", "optusername");
                                    String optnickname = parser.getAttributeValue("", "optnickname");
                                    String inviteusername = parser.getAttributeValue("", "inviteusername");
                                    String topic = parser.getAttributeValue("", "topic");
                                    groupMsg.optNickName = optnickname;
                                    groupMsg.optUserName = optusername;
                                    groupMsg.inviteusername = inviteusername;
                                    groupMsg.topic = topic;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("member".equalsIgnoreCase(name)) {
                                try {
                                    String userName = parser.getAttributeValue("", "userName");
                                    String nickname = parser.getAttributeValue("", "nickname");
                                    // The smallhadurl attribute is read under that exact name and
                                    // stored as the member's head url.
                                    String smallhadurl = parser.getAttributeValue("", "smallhadurl");
                                    if (groupMsg != null) {
                                        GroupSystemMsgMember _m = new GroupSystemMsgMember();
                                        _m.headUrl = smallhadurl;
                                        _m.nickName = nickname;
                                        _m.userName = userName;
                                        groupMsg.addMember(_m);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (name.equals("mobileuser")) {
                                try {
                                    String _mobile = parser.getAttributeValue("", "userName");
                                    if (groupMsg != null)
                                        groupMsg.addMobile(_mobile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:

                            break;
                        default:
                            break;
                    }
                    // An exception from next leaves the loop through the outer catches, so the
                    // message built so far is still returned.
                    eventType = parser.next();
                } // end while (eventType != XmlPullParser.END_DOCUMENT) {
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on every caught failure, closing the stream before the
                // result is returned.
                FileUtils.close(bais);
            }
        }
        return groupMsg;
    }

    /**
     * Reads the sender, ticket, content and opt code of the msg tag.
     */
    public static GroupSystemMsg parseGroupInviteMsg(String content) {
        GroupSystemMsg groupMsg = null;
        if (!TextUtils.isEmpty(content)) {
            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(content.getBytes());

                XmlAttributes parser = new XmlAttributes();
                parser.setInput(bais, "UTF-8");
                int eventType = parser.getEventType();

                // Defaults for the attribute values; they are overwritten as soon as a msg tag is
                // read and are not used otherwise.
                String optusername = "";
                String optnickname = "";
                String inviteusername = "";
                String optCode = "";
                String _content = "";

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if ("msg".equalsIgnoreCase(name)) {
                                try {
                                    // Operator fields come from fromusername and fromnickname
                                    // here; the ticket attribute is stored in the inviteusername
                                    // field, content in topic, and optcode is parsed into optType.
                                    groupMsg = new GroupSystemMsg();
                                    optusername = parser.getAttributeValue("", "fromusername");
                                    optnickname = parser.getAttributeValue("", "fromnickname");
                                    inviteusername = parser.getAttributeValue("", "ticket");
                                    _content = parser.getAttributeValue("", "content");
                                    optCode = parser.getAttributeValue("", "optcode");
                                    groupMsg.optType = ValueUtils.parseInt(optCode);
                                    groupMsg.optNickName = optnickname;
                                    groupMsg.optUserName = optusername;
                                    groupMsg.inviteusername = inviteusername;
                                    groupMsg.topic = _content;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:


                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                } // end while (eventType != XmlPullParser.END_DOCUMENT) {
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(bais);
            }
        }
        // Null when the content is empty or lacks a msg tag; a later msg tag replaces an earlier
        // one.
        return groupMsg;
    }

    /**
     * Reads the operator and the number of the msg tag.
     */
    public static GroupSystemMsg parseGroupOptMsg(String content) {
        GroupSystemMsg groupMsg = null;
        if (!TextUtils.isEmpty(content)) {
            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(content.getBytes());

                XmlAttributes parser = new XmlAttributes();
                parser.setInput(bais, "UTF-8");
                int eventType = parser.getEventType();

                String optusername = "";
                String optnickname = "";
                String inviteusername = "";

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if ("msg".equalsIgnoreCase(name)) {
                                try {
                                    // The number attribute passes through the local named
                                    // inviteusername but lands in topic; inviteusername on the
                                    // result is left unset.
                                    groupMsg = new GroupSystemMsg();
                                    optusername = parser.getAttributeValue("", "optusername");
                                    optnickname = parser.getAttributeValue("", "optnickname");
                                    inviteusername = parser.getAttributeValue("", "number");
                                    groupMsg.optNickName = optnickname;
                                    groupMsg.optUserName = optusername;
                                    groupMsg.topic = inviteusername;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:

                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(bais);
            }
        }
        return groupMsg;
    }

    /**
     * Reads the operator, its mobile name and the invited user of the msg tag.
     */
    public static GroupSystemMsg parseGroupMobileInviteMsg(String content) {
        GroupSystemMsg groupMsg = null;
        if (!TextUtils.isEmpty(content)) {
            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(content.getBytes());

                XmlAttributes parser = new XmlAttributes();
                parser.setInput(bais, "UTF-8");
                int eventType = parser.getEventType();

                String optusername = "";
                String optnickname = "";
                String inviteusername = "";
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if ("msg".equalsIgnoreCase(name)) {
                                try {
                                    // The optmobilename attribute fills optNickName, so callers
                                    // read the operator's mobile name where other parsers put a
                                    // nickname; no topic is set.
                                    groupMsg = new GroupSystemMsg();
                                    optusername = parser.getAttributeValue("", "optusername");
                                    optnickname = parser.getAttributeValue("", "optmobilename");
                                    inviteusername = parser.getAttributeValue("", "inviteusername");
                                    groupMsg.optNickName = optnickname;
                                    groupMsg.optUserName = optusername;
                                    groupMsg.inviteusername = inviteusername;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:

                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(bais);
            }
        }
        return groupMsg;
    }

    /**
     * @param content 通知xml
     * @return true when the opType of the msg tag is 3
     */
    public static boolean parseUnionNotice(ChatMsg chatMsg,UnionNotice notice,String content) {
        if (!TextUtils.isEmpty(content)) {
            // Line breaks are turned into tabs before parsing, since XML attribute normalization
            // would otherwise turn a newline inside title into a space; the title is turned back
            // below. Example: a title of one, newline, two is parsed as one, tab, two.
            String decodeString=content.replace("\r\n","\t").replace("\n","\t");
            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(decodeString.getBytes());

                XmlAttributes parser = new XmlAttributes();
                parser.setInput(bais, "UTF-8");
                int eventType = parser.getEventType();
                // Same pull loop as the group parsers, but it writes into the caller's objects
                // instead of building a result.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if ("msg".equalsIgnoreCase(name)) {
                                String title = parser.getAttributeValue("", "title");
                                // Matched exactly as opType; attribute names are case-sensitive.
                                String opType = parser.getAttributeValue("", "opType");
                                String userName = parser.getAttributeValue("", "fromusername");
                                String nickName = parser.getAttributeValue("", "fromnickname");
                                String noticeId = parser.getAttributeValue("", "noticeid");
                                // chatMsg and notice are both filled from the one msg tag: sender
                                // and title go to both, while notice id and time go only to the
                                // notice.
                                chatMsg.setGroupMemberName(userName);
                                chatMsg.setGroupMemberDisplayName(nickName);
                                // Tabs go back to CRLF, so every line break in the title comes out
                                // as CRLF, and a tab already in the source also becomes CRLF.
                                chatMsg.setContent(title.replace("\t","\r\n"));
                                notice.setPcCreator(userName);
                                notice.setTTitle(title.replace("\t","\r\n"));
                                // The notice time is the moment of parsing, not a value from the
                                // XML.
                                notice.setNoticeId(ValueUtils.parseInt(noticeId));
                                notice.setITime(System.currentTimeMillis());
                                int optTypeValue = ValueUtils.parseInt(opType);
                                // Returning from inside the try still runs the finally block, so
                                // the stream is closed; any tags after this msg are not read.
                                if(optTypeValue==3){
                                    return true;
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                } // end while (eventType != XmlPullParser.END_DOCUMENT) {
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(bais);
            }
        }
        // Reached on empty content, when no msg tag has opType 3, or after a caught failure;
        // chatMsg and notice may already hold values from a msg tag.
        return false;
    }

    /**
     * @param content 群内用户朋友圈xml
     */
    public static void parseSnsObject(ChatMsg chatMsg, String content) {
        // Results go only into chatMsg; with empty content or no msg tag it is left unchanged.
        if (!TextUtils.isEmpty(content)) {
            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(content.getBytes());

                XmlAttributes parser = new XmlAttributes();
                parser.setInput(bais, "UTF-8");
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if ("msg".equalsIgnoreCase(name)) {
                                // The snsobject attribute becomes the message content, next to the
                                // sender's username and nickname; a later msg tag overwrites all
                                // three.
                                String snsobject = parser.getAttributeValue("", "snsobject");
                                String userName = parser.getAttributeValue("", "fromusername");
                                String nickName = parser.getAttributeValue("", "fromnickname");
                                chatMsg.setGroupMemberName(userName);
                                chatMsg.setGroupMemberDisplayName(nickName);
                                chatMsg.setContent(snsobject);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                } // end while (eventType != XmlPullParser.END_DOCUMENT) {
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(bais);
            }
        }
    }

    /**
     * Reads the operator, chatroom name and opt type of the msg tag.
     */
    public static GroupSystemMsg parseChatroomMsg(String strContent) {
        GroupSystemMsg groupMsg = null;
        if (!TextUtils.isEmpty(strContent)) {
            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(strContent.getBytes());

                XmlAttributes parser = new XmlAttributes();
                parser.setInput(bais, "UTF-8");
                int eventType = parser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            if ("msg".equalsIgnoreCase(name)) {
                                try {
                                    // A failure while reading attributes is swallowed, so a
                                    // GroupSystemMsg with only some fields set can still be
                                    // returned.
                                    groupMsg = new GroupSystemMsg();
                                    String optusername = parser.getAttributeValue("", "optusername");
                                    String optnickname = parser.getAttributeValue("", "optnickname");
                                    String chatroomname = parser.getAttributeValue("", "chatroomname");
                                    // The opt type here comes from an attribute named opttype, not
                                    // optype as in the tag handlers.
                                    String opttype = parser.getAttributeValue("", "opttype");
                                    groupMsg.optNickName = optnickname;
                                    groupMsg.optUserName = optusername;
                                    groupMsg.chatroomname = chatroomname;
                                    groupMsg.optType = ValueUtils.parseInt(opttype);
                                } catch (Exception e) {
                                    // ignored, parsing goes on
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                } // end while (eventType != XmlPullParser.END_DOCUMENT) {
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.close(bais);
            }
        }
        // Null for empty input or no msg tag; otherwise the object from the last msg tag.
        return groupMsg;
    }
}
